/*
 * Declares the server endpoints as Retrofit calls, each relative to the base URL set in
 * ServiceGenerator. Instances come from ServiceGenerator.createService(HalaApi.class), and Gson
 * turns each JSON body into the declared return type. Writes are sent as form-encoded POSTs. Reads
 * and deletes are GETs with query parameters. Some reads add fixed request headers that bound how
 * old a cached answer may be.
 */
package com.torrinor.app.config;

import com.example.hala.models.Measuments;
import com.torrinor.app.adapters.GetSavings;
import com.torrinor.app.helpers.GetUserInfo;
import com.torrinor.app.helpers.Login;
import com.torrinor.app.helpers.RekebishaTaarifa;
import com.torrinor.app.helpers.TumaKazi;
import com.torrinor.app.helpers.UpdatesKazi;
import com.torrinor.app.models.BuildUpSummary;
import com.torrinor.app.models.DeleteKazi;
import com.torrinor.app.models.DeleteMaombi;
import com.torrinor.app.models.GetBoqItems;
import com.torrinor.app.models.GetBoqSubImtes;
import com.torrinor.app.models.GetCountry;
import com.torrinor.app.models.GetElimu;
import com.torrinor.app.models.GetEneo;
import com.torrinor.app.models.GetKAzi;
import com.torrinor.app.models.GetKAziKubaliwa;
import com.torrinor.app.models.GetKAziSent;
import com.torrinor.app.models.GetKaziInfo;
import com.torrinor.app.models.GetKaziZilizokamilika;
import com.torrinor.app.models.GetKaziZilizozuiliwa;
import com.torrinor.app.models.GetKaziZinazoshugulikiwa;
import com.torrinor.app.models.GetMakundyYaKazi;
import com.torrinor.app.models.GetMakundyYaKaziVifaa;
import com.torrinor.app.models.GetMakundyYaKaziVifaaDesc;
import com.torrinor.app.models.GetMaombiList;
import com.torrinor.app.models.GetMaombiSent;
import com.torrinor.app.models.GetMkoa;
import com.torrinor.app.models.GetProducts;
import com.torrinor.app.models.GetVipimio;
import com.torrinor.app.models.GetVipimioBei;
import com.torrinor.app.models.ProductList;
import com.torrinor.app.models.Rekebisha;
import com.torrinor.app.models.SaveBuildUpRate;
import com.torrinor.app.models.Saving;
import com.torrinor.app.models.Shops;
import com.torrinor.app.models.SignUp;
import com.torrinor.app.models.TumaMaombi;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HalaApi {

    /**
     * Sends the credentials as the form fields username and password in the POST body, not in the
     * URL. The reply is parsed into Login.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<Login> login(@Field("username") String username, @Field("password")String password);

    @FormUrlEncoded
    @POST("sign_up.php")
    Call<SignUp> signUps(@Field("username") String username, @Field("password")String password);

    /**
     * Sends the id as ?user_id=… on get_user_info.php.
     */
    @GET("get_user_info.php")
    Call<GetUserInfo> getUserInfo(@Query("user_id") int id);

    @GET("get_kipimio_bei.php/{kipimio_id}")
    Call<GetVipimioBei> getKipimioBei(@Query("kipimio_id") int kipimioId);

    @GET("get_vipimo.php/{sehemu_id}")
    Call<GetVipimio> getVipimio(@Query("sehemu_id") int sehemu_id);

    /**
     * This and the next four calls share one shape: a user id and a status string as query
     * parameters. Only the script and the response type differ between them.
     */
    @GET("get_all_kazi_sent.php")
    Call<GetKAziSent> getKAziSent(@Query("user_id") int id, @Query("status") String status);

    @GET("get_kazi_zilizoshugulikiwa.php")
    Call<GetKaziZinazoshugulikiwa> getZnazoshugulikiwa(@Query("user_id") int userId, @Query("status") String status);

    @GET("get_kazi_zilizokamilika.php")
    Call<GetKaziZilizokamilika> getZilizokamilika(@Query("user_id") int id, @Query("status") String status);

    @GET("get_kazi_zilizokubalika.php")
    Call<GetKAziKubaliwa> getKaziZilizoKubalika(@Query("user_id") int id, @Query("status") String status);

    @GET("get_kazi_zilizozuiliwa.php")
    Call<GetKaziZilizozuiliwa> getZilizoZuiliwa(@Query("user_id") int id, @Query("status") String status);

    /**
     * The server reply is a bare JSON array, so the return type is a List rather than a wrapper
     * object.
     */
    @GET("getSavedBuildUpRate.php/{emp_id}")
    Call<List<BuildUpSummary>> buildUpSummary(@Query("emp_id") int emp_id);

    /**
     * On a request, Cache-Control max-age=3600 accepts a stored response up to one hour old. This
     * only has an effect when the client was built with a cache.
     */
    @GET("getBoqItems.php")
    @Headers({"Cache-Control: max-age=3600",
            "User-Agent:android"
    })
    Call<List<GetBoqItems>> getBoqItem();

    /**
     * max-age=64000 seconds is about 17.8 hours of tolerated cache age. The id is sent as ?id=….
     */
    @GET("getBoqSubItems.php/{id}")
    @Headers({"Cache-Control: max-age=64000",
            "User-Agent:android"
    })
    Call<List<GetBoqSubImtes>> getBoxSubItems(@Query("id") int id);

    /**
     * Retrofit turns the float into text with String.valueOf, so 12.5 is sent as bei=12.5.
     */
    @FormUrlEncoded
    @POST("saveBuildUpRate.php")
    Call<SaveBuildUpRate> saveBuildUpRate(@Field("user_id") int user_id, @Field("item_id") int item_id, @Field("bei") float bei);

    /**
     * Takes no parameters. The same request headers let a cached job list up to one hour old be
     * reused.
     */
    @GET("get_jobs.php")
    @Headers({"Cache-Control: max-age=3600",
            "User-Agent:android"
    })
    Call<GetKAzi> getTasks();

    @GET("get_all_kujenga.php")
    Call<GetMaombiSent> getAllmaombi(@Query("user_id") int user_id);

    /**
     * Same 64000-second cache bound as the sub-item list.
     */
    @GET("makundi_ya_kazi.php")
    @Headers({"Cache-Control: max-age=64000",
            "User-Agent:android"
    })
    Call<GetMakundyYaKazi> getMakundi();

    /**
     * Parsed into the GetMakundyYaKaziDesc wrapper, which holds the maelezo_ya_kazi array.
     */
    @GET("get_makundi_desc.php")
    @Headers({"Cache-Control: max-age=3600",
            "User-Agent:android"
    })
    Call<GetMakundyYaKaziDesc> getMakundiDesc(@Query("el_id") int el_id);

    @GET("get_vifaa.php")
    @Headers({"Cache-Control: max-age=64000",
            "User-Agent:android"
    })
    Call<GetMakundyYaKaziVifaa> getMakundiVifaa(@Query("el_id") int el_id);

    @GET("get_makundi_vifaa.php")
    @Headers({"Cache-Control: max-age=64000",
            "User-Agent:android"
    })
    Call<GetMakundyYaKaziVifaaDesc> getMakundiVifaaDesc(@Query("sub_id") int sub_id);

    /**
     * Each list element becomes its own repeated field in list order. Two items give
     * vifaa[]=a&vifaa[]=b, with the brackets kept as part of the field name. The single maelezo id
     * goes once.
     */
    @FormUrlEncoded
    @POST("saving.php")
    Call<Saving> saveMakadilio(@Field("vifaa[]") ArrayList<String> vifaa, @Field("vifaa_hitajika[]") ArrayList<Float> hitaji, @Field("user_id") int uid, @Field("kipimio[]") ArrayList<String> pimo, @Field("maelezo") int maelezoId);

    /**
     * Both ids are sent as query parameters. The reply is a bare array of GetSavings.
     */
    @GET("getSaving.php/{user_id}/{maelezo}")
    Call<List<GetSavings>> getSaving(@Query("user_id") int uid, @Query("maelezo") int maelezo_id);

    /**
     * tumaKazi, tumaKazi1 and tumaKazi2 post to tuma_kazi1, tuma_kazi2 and tuma_kazi3. All three
     * parse a TumaKazi reply, and the last two identify the job by kazi_id.
     */
    @FormUrlEncoded
    @POST("tuma_kazi1.php")
    Call<TumaKazi> tumaKazi(@Field("user_id") int user_id, @Field("_aina_ya_kazi_id") int aina, @Field("_bei_vipimio") int bei, @Field("_eneo_la_kazi") int eneo_la_kazi, @Field("_vipimio_eneo") int vipimio_eneo);

    @FormUrlEncoded
    @POST("tuma_kazi2.php")
    Call<TumaKazi> tumaKazi1(@Field("kazi_id") int kazi_id, @Field("idadi") int idadi, @Field("mahali") String mahali, @Field("region_id") int region_id, @Field("bei") int bei );

    /**
     * Carries the same five fields as tumaKazi plus kazi_id, and parses an UpdatesKazi reply.
     */
    @FormUrlEncoded
    @POST("update_kazi.php")
    Call<UpdatesKazi> updateKaz(@Field("kazi_id") int kazi_id, @Field("user_id") int user_id, @Field("_aina_ya_kazi_id") int aina, @Field("_bei_vipimio") int bei, @Field("_eneo_la_kazi") int eneo_la_kazi, @Field("_vipimio_eneo") int vipimio_eneo);

    /**
     * Parses the same GetKaziInfo type as getKaziData. This call filters by id, user and status,
     * while getKaziData takes only kazi_id.
     */
    @GET("get_single_kazi.php")
    Call<GetKaziInfo> getKaziInfo(@Query("id") int id, @Query("user_id") int user_id, @Query("status") String status);

    @GET("get_single_kazi_data.php")
    Call<GetKaziInfo> getKaziData(@Query("kazi_id") int id);

    @FormUrlEncoded
    @POST("tuma_kazi3.php")
    Call<TumaKazi> tumaKazi2(@Field("kazi_id") int kazi_id, @Field("malipo_awamu") String malipo_awamu, @Field("description") String description );

    /**
     * A deletion sent as a GET, with both ids in the query string.
     */
    @GET("delete_kazi.php")
    Call<DeleteKazi> deleteKazi(@Query("user_id") int user_id, @Query("id") int id);

    @FormUrlEncoded
    @POST("tuma_maombi.php")
    Call<TumaMaombi> tumaMaombi(@Field("user_id") int user_id, @Field("aina") String aina, @Field("maelezo") String maelezo, @Field("mkoa") int mkoa, @Field("idadi") String idadi, @Field("mahali_ulipo") String mahali_ulipo);

    /**
     * Same fields as tumaMaombi plus kazi_id, posted to rekebisha_maombi.php.
     */
    @FormUrlEncoded
    @POST("rekebisha_maombi.php")
    Call<Rekebisha> rekebisha(
            @Field("kazi_id") int id,
            @Field("user_id") int uid,
            @Field("aina") String aina,
            @Field("maelezo") String maelezo,
            @Field("mkoa") int mkoa,
            @Field("idadi") String idadi,
            @Field("mahali_ulipo") String mahali_ulipo
    );

    @GET("delete_maombi_ya_ujenzi.php")
    Call<DeleteMaombi> deleteMaombi(@Query("user_id") int user_id, @Query("id") int id);

    /**
     * Field names are sent exactly as written, so each string must match the name the server
     * reads.
     */
    @FormUrlEncoded
    @POST("rekebisha_usajili.php")
    Call<RekebishaTaarifa> rekebishaTaarifa(@Field("user_id") int user_id, @Field("fname") String fname, @Field("manme") String manme, @Field("lname") String lname, @Field("nchi") int nchi, @Field("mkoa") int mkoa, @Field("jinsia") String jinsia, @Field("phone") String phone);

    @GET("get_single_ombi.php")
    Call<GetMaombiList> getSingleOmbi(@Query("kazi_id") int kazi_id);

    /**
     * The region list may be served from a cache entry up to one hour old.
     */
    @GET("get_mkoa.php")
    @Headers({"Cache-Control: max-age=3600",
            "User-Agent:android"
    })
    Call<GetMkoa> getMkoa();

    @GET("get_elimu.php")
    Call<GetElimu> getElimu();

    @GET("get_country.php")
    Call<GetCountry> getCountry();

    @GET("get_eneo.php/{kazi_id}")
    Call<GetEneo> pataEneo(@Query("kazi_id") int kazi_id);

    /**
     * addShops, addProducts, updateProduct, saveMeasuments, deleteBOQItem and deleteRateItem all
     * parse their reply as SaveBuildUpRate.
     */
    @FormUrlEncoded
    @POST("saveShop.php")
    Call<SaveBuildUpRate> addShops(
            @Field("user_id") int user_id,
            @Field("region_id") int user_region_id,
            @Field("shop_name") String shop_name,
            @Field("street") String street,
            @Field("phone_number") String phoneNo,
            @Field("district") String distict
    );

    /**
     * Also a deletion sent as a GET. Its reply is parsed as ProductList.
     */
    @GET("deleteProduct.php/{product_id}")
    Call<ProductList> deleteProduct(@Query("product_id") int product_id);

    @FormUrlEncoded
    @POST("saveProduct.php")
    Call<SaveBuildUpRate> addProducts(
            @Field("user_id") int user_id,
            @Field("shop_id") int shop_id,
            @Field("product_name") String product_name,
            @Field("price") float product_price,
            @Field("unit") String unit
    );

    @FormUrlEncoded
    @POST("updateProduct.php")
    Call<SaveBuildUpRate> updateProduct(
            @Field("product_id") int product_id,
            @Field("product_name") String product_name,
            @Field("price") float product_price,
            @Field("unit") String unit
    );

    @GET("getSingleProduct.php")
    Call<ProductList> getProduct(@Query("product_id") int id);

    @GET("getQuantityMesumentReport.php/{user_id}")
    Call<List<Measuments>> getMeasuments(@Query("user_id") int id);


    /**
     * Retrofit URL-encodes the search text and language code as query values, so spaces and
     * symbols in a search are escaped.
     */
    @GET("searchBuildupRate.php/{search}/{lang}")
    Call<List<GetBoqItems>> searchBoqItem(@Query("search") String name, @Query("lang") String lang);

    @GET("get_shops.php")
    @Headers({"Cache-Control: max-age=3600",
            "User-Agent:android"
    })
    Call<Shops> getShops(@Query("id") int id);

    @FormUrlEncoded
    @POST("saveMeasuments.php")
    Call<SaveBuildUpRate> saveMeasuments(@Field("user_id") int user_id, @Field("maelezoId") int maelezoId, @Field("value") float value);

    /**
     * The shop id is sent as ?shop_id=…, and the reply is parsed into GetProducts.
     */
    @GET("get_shop_products.php")
    Call<GetProducts> getProducts(@Query("shop_id") int shop_id);

    @GET("deleteBoqItem.php")
    Call<SaveBuildUpRate> deleteBOQItem(@Query("id") int id);

    @GET("deleteRateItem.php")
    Call<SaveBuildUpRate> deleteRateItem(@Query("id") int id);

    @GET
    @Streaming
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

}
