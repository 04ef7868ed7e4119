/*
 * Persists the signed-in user's details and a set of session values in one private
 * SharedPreferences file, each under its own key constant. Every method reopens that file through
 * the context held by the single instance that getmInstance returns, so all callers read and write
 * one shared store. Writes go through apply(), which updates the in-memory copy at once and saves
 * to disk in the background, so a read right after a write already sees the new value. Login state
 * rests only on the stored username, and logout wipes every key in the file.
 */
package com.torrinor.app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class SharedPreferenceManager {

    String currentLanguage = "en", currentLang;
    Locale myLocale;
    private static final String SHARED_PREFERENCE_NAME = "hala";
    private static final String USER_ID = "keyuserid";
    private static final String USERNAME = "keyusername";
    private static final String PHONE = "keyphone";
    private static final String FNAME = "fname";
    private static final String MNAME = "mname";
    private static final String LNAME = "lname";
    private static final String MKOA_NAME = "mkoa_name";
    private static final String MKOA_ID = "mkoa_id";
    private static final String LOCALE = "locale";
    private static final String BUPID = "bup_id";
    private static final String SHOPID = "shop_id";
    private static final String ITEMPOS = "item_pos";
    private static final String SHOPUSERID = "shop_user_id";
    private static final String MAELEZO = "maelezo",MAELEZO_ID="maelezo_id";

    /**
     * Lazily created by getmInstance and kept for the life of the process, along with the context
     * it was built from.
     */
    private static SharedPreferenceManager mInstance;
    private Context mCtx;


    private SharedPreferenceManager(Context context) {
        mCtx = context;
    }

    /**
     * Synchronized so two threads calling first at once cannot build two instances; only the first
     * caller's context is kept, and later arguments are ignored.
     */
    public static synchronized SharedPreferenceManager getmInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPreferenceManager(context);
        }
        return mInstance;
    }


    /**
     * Writes the id, username and three name fields in one editor, so one apply() commits them
     * together. Returns true without waiting, because apply() reports no result. Values not
     * written here, such as the region or shop keys, keep whatever they held.
     */
    public boolean userLogin(User user) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(USER_ID, user.getUser_id());
        editor.putString(USERNAME, user.getUsername());
        editor.putString(LNAME, user.getLname());
        editor.putString(FNAME, user.getFname());
        editor.putString(MNAME, user.getMname());
        editor.apply();

        return true;
    }

    /**
     * True only while a username is stored. putString with a null username removes the key, so
     * logging in a user whose getUsername() is null leaves this false.
     */
    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USERNAME, null) != null;
    }

    /**
     * Falls back to 0 when nothing is stored, so an unset id and a stored 0 look alike.
     */
    public int getUserId() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(USER_ID, 0);

    }

    /**
     * Stored under its own key, apart from the text set by setMaelezo; writing one never changes
     * the other.
     */
    public void setMaelezo_id(int maelezo_id) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(MAELEZO_ID, maelezo_id);
        editor.apply();

    }

    public int getMaelezoId() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(MAELEZO_ID, 0);

    }

    public void setMaelezo(String maelezo) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(MAELEZO, maelezo);
        editor.apply();

    }

    /**
     * Null until setMaelezo stores text, and null again after logout.
     */
    public String getMaelezo() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(MAELEZO, null);

    }


    public String getUserName() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USERNAME, null);

    }

    /**
     * Always returns null; the return value carries nothing about the write.
     */
    public String setFirstName(String first_name) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FNAME, first_name);
        editor.apply();
        return null;
    }

    public String getFirstName() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(FNAME, null);

    }

    public String getMiddleName() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(MNAME, null);

    }

    public String getLastName() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LNAME, null);

    }

    /**
     * clear() drops every key in this file, not just the user fields. Afterwards getLocale gives
     * "en", getItemPos gives -1 and the other int getters give 0. Returns true regardless, because
     * apply() gives no outcome.
     */
    public boolean logout() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    /**
     * Saves the id and the name in one apply(), so readers never see one updated without the
     * other; always returns null.
     */
    public String setMkoaName(String mkoa_name, int mkoa_id) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(MKOA_ID, mkoa_id);
        editor.putString(MKOA_NAME, mkoa_name);
        editor.apply();
        return null;
    }

    public String getMkoaName() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(MKOA_NAME, null);

    }
    public int getMkoaID() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(MKOA_ID, 0);

    }

    public void setLocale(String localeName) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LOCALE, localeName);
        editor.apply();
    }

    /**
     * Defaults to "en" when no locale was saved, including after logout.
     */
    public String getLocale() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOCALE, "en");

    }

    public void setBupId(int bup_id) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(BUPID, bup_id);
        editor.apply();

    }
    public void setItemPos(int item_pos) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(ITEMPOS, item_pos);
        editor.apply();

    }
    /**
     * Defaults to -1, not 0, so an unset value stays distinct from a stored 0.
     */
    public int getItemPos() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(ITEMPOS, -1);

    }
    /**
     * Returns 0 when setBupId was never called.
     */
    public int getBupId() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(BUPID, 0);

    }

    public void setShopId(int shop_id) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SHOPID, shop_id);
        editor.apply();

    }

    /**
     * Returns 0 when unset or after logout.
     */
    public int getShopId() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SHOPID, 0);

    }

    public void setShopuserid(int shopuserid) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SHOPUSERID, shopuserid);
        editor.apply();

    }

    /**
     * Returns 0 when unset or after logout.
     */
    public int getShopUserId() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SHOPUSERID, 0);

    }
}
