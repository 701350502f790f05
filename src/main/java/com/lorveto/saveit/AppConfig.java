/*
 * Gathers app-wide text, flag values, a store link and ad unit identifiers as public static String
 * fields. None is final, so other code can overwrite any of them at runtime and every later reader
 * sees the new value. The literals here are only starting values.
 */
package com.lorveto.saveit;

public final class AppConfig {

    public static String UPDATE_CONTENT = "Please UPDATE the app to continue using free. (Your musics will be backed up)";
    public static String RATE_CONTENT =  "Please Give us your feedback";

    /**
     * These three flags are strings, so code reading them must compare text such as "0", not
     * numbers.
     */
    public static String SHOW = "0";
    public static String UPDATE = "0";
    public static String RATE = "0";


    /**
     * Base address of the more-apps service that MainVue.getMoreApps asks.
     */
    public static String MORE_APPS_URL = "http://moreapps.example";

    public static String NEW_APP = "https://play.google.com/store/apps/details?id=com.example.newapp";

    public static String NOT_NOW = "Not";
    public static String SA_ID = "YOUR_SA_APP_ID";

    /**
     * A network name kept as plain text; nothing here limits it to a fixed set of values.
     */
    public static String AD_NETWORK = "facebook";

    /**
     * Units are kept per screen, so one screen can get its own unit by changing only its field.
     */
    public static String ADMOB_BANNER_HOME = "ca-app-pub-3940256099942544/6300978111";
    public static String ADMOB_BANNER_HISTORY = "ca-app-pub-3940256099942544/6300978111";
    public static String ADMOB_BANNER_DOWNLOADS = "ca-app-pub-3940256099942544/6300978111";
    public static String ADMOB_BANNER_BOOKMARKS = "ca-app-pub-3940256099942544/6300978111";

    public static String ADMOB_INTERSTITIAL_HOME = "ca-app-pub-3940256099942544/1033173712";
    public static String ADMOB_INTERSTITIAL_DOWNLOADS = "ca-app-pub-3940256099942544/1033173712";

    public static String FB_ADS_NATIVE_BANNER_HOME = "IMG_16_9_LINK#YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String FB_ADS_NATIVE_BANNER_HISTORY = "IMG_16_9_LINK#YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String FB_ADS_NATIVE_BANNER_DOWNLOADS = "IMG_16_9_INK#YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String FB_ADS_NATIVE_BANNER_BOOKMARKS = "IMG_16_9_LINK#YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";

    public static String FB_ADS_INTERSTITIAL_HOME = "IMG_16_9_LINK#YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String FB_ADS_INTERSTITIAL_DOWNLOADS = "IMG_16_9_INK#YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
}
