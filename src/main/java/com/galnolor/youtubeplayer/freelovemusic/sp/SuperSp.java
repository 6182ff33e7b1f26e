/*
 * Stores and reads small app settings and cached responses in Android SharedPreferences, spread
 * over several private preference files chosen by name. Each setter writes one key with apply(),
 * which updates the in-memory value at once and writes to disk in the background. Each getter
 * returns a fixed default when its key was never written. Methods that take a Context and those
 * that use AppContext.getAppContext() open the same named files. Some keys are linked:
 * isNewSongShow compares a stored time with the JSON saved by setDBCheckInfo, the top cache is
 * keyed by the saved country code, and setShowAd also writes the download flag.
 */
package com.galnolor.youtubeplayer.freelovemusic.sp;

import android.content.Context;
import android.util.Log;

import com.galnolor.youtubeplayer.freelovemusic.app.AppContext;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SuperSp {

    public static void setAskPath(boolean isAsk) {
        AppContext.getAppContext().getSharedPreferences("cache_database_update", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("is_ask_for_path", isAsk)
                .apply();
    }

    /**
     * Returns false until setAskPath has stored a value.
     */
    public static boolean isAskPath() {
        return AppContext.getAppContext().getSharedPreferences("cache_database_update", Context.MODE_PRIVATE)
                .getBoolean("is_ask_for_path", false);
    }

    /**
     * isNewSongShow parses the string stored here as MusicConfig JSON.
     */
    public static void setDBCheckInfo(Context context, String info) {
        context.getSharedPreferences("cache_database_update", Context.MODE_PRIVATE)
                .edit()
                .putString("db_check_time", info)
                .apply();
    }

    /**
     * Returns null if setDBCheckInfo was never called, a case that isNewSongShow treats as true.
     */
    public static String getDbCheckInfo(Context context) {
        return context.getSharedPreferences("cache_database_update", Context.MODE_PRIVATE)
                .getString("db_check_time", null);
    }

    public static void setWarningDialog(Context context, boolean b) {
        context.getSharedPreferences("waning_dialog", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("not_show", b)
                .apply();
    }

    public static boolean noWarningDialog(Context context) {
        return context.getSharedPreferences("waning_dialog", Context.MODE_PRIVATE)
                .getBoolean("not_show", false);
    }

    public static void setLockStatus(Context context, boolean status) {
        context.getSharedPreferences("LOCK_SCREEN", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("LOCK_STATUS", status)
                .apply();
    }

    /**
     * The lock counts as enabled (true) until setLockStatus stores false.
     */
    public static boolean isLockEnable(Context context) {
        return context.getSharedPreferences("LOCK_SCREEN", Context.MODE_PRIVATE)
                .getBoolean("LOCK_STATUS", true);
    }

    public static void setLastRefreshTime(Context context, long time) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putLong("app_baseinfo4",time)
                .apply();
    }

    /**
     * Returns 0 when no refresh time has been saved.
     */
    public static long getLastRefreshTime(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getLong("app_baseinfo4", 0);
    }

    public static boolean isUserRatting(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("is_rating",false);
    }

    public static void setUserRateStatus(Context context,boolean isRatting) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("is_rating",isRatting)
                .apply();
    }


    /**
     * The value is stored in app_baseinfo1 and compared by isNewSongShow with data_update_time
     * from the saved config.
     */
    public static void setNewSongShowTime(long show_time) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo1", Context.MODE_PRIVATE)
                .edit()
                .putLong("show_time", show_time)
                .apply();
    }

    /**
     * Returns false when no show time was saved (0), and true when there is no saved DB check
     * info. Otherwise it returns whether the two times are equal: show_time 1700 against
     * data_update_time 1700 gives true, and against 1800 gives false.
     */
    public static boolean isNewSongShow() {
        long time = AppContext.getAppContext().getSharedPreferences("app_baseinfo1", Context.MODE_PRIVATE)
                .getLong("show_time", 0l);

        if (time == 0) {
            return false;
        }

        String dbCheckInfo = getDbCheckInfo(AppContext.getAppContext());
        if (dbCheckInfo != null) {
            try {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                Type type = new TypeToken<MusicConfig>() {
                }.getType();
                MusicConfig config = gson.fromJson(dbCheckInfo, type);
                long data_update_time = config.getData_update_time();
                return time == data_update_time;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }

    /**
     * The entry is keyed by the current getCountryCode() value, so each country has its own cached
     * response in app_baseinfo1. After the country code changes, getTopCache reads a different
     * entry, which stays null until it is saved.
     */
    public static void saveTopCache(String response) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo1", Context.MODE_PRIVATE)
                .edit()
                .putString(getCountryCode(), response)
                .apply();
    }

    public static String getTopCache() {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo1", Context.MODE_PRIVATE)
                .getString(getCountryCode(), null);
    }

    /**
     * The caller picks the key; getArtistCache returns null for any key that was never saved.
     */
    public static void saveArtistCache(String key, String response) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo2", Context.MODE_PRIVATE)
                .edit()
                .putString(key, response)
                .apply();
    }

    public static String getArtistCache(String key) {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo2", Context.MODE_PRIVATE)
                .getString(key, null);
    }

    public static void saveCacheCode(String cache_code) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo3", Context.MODE_PRIVATE)
                .edit()
                .putString("cache_code", cache_code)
                .apply();
    }

    /**
     * Defaults to "us" and is stored apart from the country code that getCountryCode reads from
     * app_baseinfo.
     */
    public static String getCacheCode() {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo3", Context.MODE_PRIVATE)
                .getString("cache_code", "us");
    }

    public static void setUserCountryChange(boolean hasChange) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo3", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("change", hasChange)
                .apply();
    }

    public static boolean isUserCountryChange() {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo3", Context.MODE_PRIVATE)
                .getBoolean("change", false);
    }

    public static void saveSmallPlayerSize(Context context, int size) {
        context.getSharedPreferences("SP_SMALL_PLAYER_FILE", Context.MODE_PRIVATE)
                .edit()
                .putInt("SP_SMALL_PLAYER_SIZE", size)
                .apply();
    }

    /**
     * The default is 11 * 1024 = 11264 when no size has been saved.
     */
    public static int getSmallPlayerSize(Context context) {
        return context.getSharedPreferences("SP_SMALL_PLAYER_FILE", Context.MODE_PRIVATE).getInt("SP_SMALL_PLAYER_SIZE", 11 * 1024);
    }

    /**
     * Reads the count and writes count + 1 in two separate steps, so 3 becomes 4; with no saved
     * value the first call stores 1.
     */
    public static void setDownloadOneTime(Context context) {
        int c = getDownloadCount(context);
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putInt("BASE_KEY8", c + 1)
                .apply();
    }

    public static int getDownloadCount(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getInt("BASE_KEY8", 0);
    }

    /**
     * Defaults to true while BASE_KEY7 is unset.
     */
    public static boolean getMusicNotification(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY7", true);
    }

    public static boolean isCountrySet() {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY6", false);
    }

    /**
     * This method only writes true, so it cannot clear the flag that isCountrySet reads.
     */
    public static void setCountrySuccess() {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("BASE_KEY6", true)
                .apply();
    }

    public static void saveCountryCode(String code) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putString("BASE_KEY5", code)
                .apply();
    }

    /**
     * The default is "us"; the same value also picks the key used by saveTopCache and getTopCache.
     */
    public static String getCountryCode() {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getString("BASE_KEY5", "us");
    }

    public static void setAppFromFb(Context context, boolean fromFb) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("BASE_KEY1", fromFb)
                .apply();
    }

    public static boolean isFromFacebook(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY1", false);
    }

    public static void setDownloadEnable(Context context, boolean enable) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("BASE_KEY2", enable)
                .apply();
    }

    /**
     * Stays false until it is set here or through setShowAd.
     */
    public static boolean isDownloadEnable(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY2", false);
    }

    /**
     * Defaults to true while personalized_ads_key is unset.
     */
    public static boolean isPersonalizedAdsEnable(Context context) {
        return context.getSharedPreferences("base_personalized_ads", Context.MODE_PRIVATE)
                .getBoolean("personalized_ads_key", true);
    }

    /**
     * Defaults to true, so ads count as shown until setShowAd stores false.
     */
    public static boolean getShowAd(Context context) {
        return context.getSharedPreferences("subscriptions_info", Context.MODE_PRIVATE)
                .getBoolean("can_subscriptions", true);
    }

    /**
     * Writes the ad flag and then stores its opposite as the download flag: setShowAd(ctx, false)
     * leaves can_subscriptions false and BASE_KEY2 true, so isDownloadEnable then returns true.
     */
    public static void setShowAd(Context context, boolean isShowAd) {
        context.getSharedPreferences("subscriptions_info", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("can_subscriptions", isShowAd)
                .apply();
        Log.d("sdfasfasefas", "dddddddd=" + isShowAd);
        // Uses the application context, which opens the same app_baseinfo file as the context
        // passed in.
        setDownloadEnable(AppContext.getAppContext(), !isShowAd);
    }

    public static void setAutoMonthPrice(Context context, String price) {
        context.getSharedPreferences("subscriptions_info", Context.MODE_PRIVATE)
                .edit()
                .putString("auto_month_price", price)
                .apply();
    }

    /**
     * Returns the fixed text "$7.99" until a price is saved; the string is stored and returned as
     * given, with no parsing.
     */
    public static String getAutoMonthPrice(Context context) {
        return context.getSharedPreferences("subscriptions_info", Context.MODE_PRIVATE)
                .getString("auto_month_price", "$7.99");
    }

    public static void setMonthPrice(Context context, String price) {
        context.getSharedPreferences("subscriptions_info", Context.MODE_PRIVATE)
                .edit()
                .putString("month_price", price)
                .apply();
    }

    /**
     * Returns the fixed text "$12.99" until setMonthPrice stores a value.
     */
    public static String getMonthPrice(Context context) {
        return context.getSharedPreferences("subscriptions_info", Context.MODE_PRIVATE)
                .getString("month_price", "$12.99");
    }
}
