/*
 * Holds one static Retrofit instance that every API service is created from. getmInstance stores a
 * Context and adds a disk cache to the shared OkHttp builder. createService attaches a logging
 * interceptor once and then creates service proxies from the rebuilt Retrofit. Because both paths
 * change the same static builders, the cache reaches the services only if getmInstance has run
 * before the first createService. The cache-control interceptors read network state through the
 * stored Context.
 */
package com.torrinor.app.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * Read once at class load. A system property named hala.api.url, when set, takes the place of
     * this URL.
     */
    private static final String BASE_URL = "https://builder.example/api/";

    private static Context mCtx;
    private static ServiceGenerator mInstance;

    /**
     * BASIC logs each request line and the response code, time and size, but no headers or bodies.
     */
    private static  HttpLoggingInterceptor logging =  new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);


    /**
     * Changed in place: the constructor adds the cache and createService adds the logger. Every
     * later build therefore carries whatever has been added so far.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    private static File httpCacheDirectory;
    private static Cache cache;

    /**
     * Built at class load, while cache is still null, so this first client has no disk cache. It
     * stops being used once the constructor or createService rebuilds the client.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .cache(cache)
            .build();

    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(System.getProperty("hala.api.url", BASE_URL))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit retrofit = builder.build();

    /**
     * Reached only through getmInstance. It keeps the context for the network checks and sizes a
     * cache of 20 * 1024 * 1024 = 20,971,520 bytes under "offlineCache", which the client that
     * createService uses keeps from then on.
     */
    private ServiceGenerator(Context ctx) {
        mCtx = ctx;
        httpCacheDirectory = new File(mCtx.getCacheDir(), "offlineCache");
        //20 MB
        cache = new Cache(httpCacheDirectory, 20 * 1024 * 1024);
        // httpClient.cache(cache) also leaves the cache on the shared builder. That is why the
        // client built later in createService still has it.
        builder.client(httpClient.cache(cache).build());
        retrofit = builder.build();
    }

    /**
     * Synchronized, so the first call alone creates the instance and keeps its context. Later
     * calls return that instance and ignore their argument.
     */
    public static synchronized ServiceGenerator getmInstance(Context context) {
        if(mInstance == null){
            mInstance = new ServiceGenerator(context);
        }
        return mInstance;
    }

    public static <S> S createService( Class<S> serviceClass ) {
        // The membership check adds the logger only once. The first call rebuilds the client and
        // Retrofit, and later calls reuse that Retrofit.
        if(!httpClient.interceptors().contains(logging)){
            httpClient.addInterceptor(logging);
            builder.client(httpClient.build());
            retrofit = builder.build();
        }
        return retrofit.create(serviceClass);
    }

    private static Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            // mCtx is only set by the constructor, so this needs getmInstance to have run first. A
            // null context makes isNetworkAvailable throw.
            if (isNetworkAvailable(mCtx)) {
                int maxAge = 60; // read from cache for 1 minute
                // Online, the response is rewritten so the cache may hand it back for 60 seconds.
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                // 60 * 60 * 24 * 28 = 2,419,200 seconds. Offline, cached answers up to that age
                // are accepted, and only-if-cached forbids going to the network.
                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
        }
    };

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network. The null check makes
        // that case count as offline.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private static Interceptor provideCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                String cacheControl = response.header("Cache-Control");
                // The request is retried with a one-day max-stale, accepting a cached answer up to
                // a day old. This happens when the reply has no Cache-Control or contains
                // no-store, no-cache or must-revalidate. It also happens when the header carries
                // the 2,419,200-second offline max-stale.
                if (cacheControl == null || cacheControl.contains("no-store") || cacheControl.contains("no-cache") ||
                        cacheControl.contains("must-revalidate") || cacheControl.contains("max-stale=" + (60 * 60 * 24 * 28))) {
                    CacheControl cc = new CacheControl.Builder()
                            .maxStale(1, TimeUnit.DAYS)
                            .build();
                    request = request.newBuilder()
                            .cacheControl(cc)
                            .build();
                    return chain.proceed(request);
                } else {
                    // Any other Cache-Control value passes through unchanged, with no second
                    // request.
                    return response;
                }
            }
        };
    }
    private static Interceptor provideOfflineCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                if (isNetworkAvailable(mCtx)) {
                    // Online, the cache may serve the response for 60 * 4 = 240 seconds.
                    int maxAge = 60 * 4; // cache for 4 min
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .build();
                } else {
                    // Offline, the same 2,419,200-second stale limit and only-if-cached rule apply
                    // as above.
                    int maxStale = 60 * 60 * 24 * 28; // cache for 4weeks
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .build();
                }
            }
        };
    }
}
