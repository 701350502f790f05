/*
 * Provides static helpers that store and read single values in the app's default
 * SharedPreferences, with one pair per type plus a clear-all. Each call fetches the preferences
 * from the given Context itself, so no setup call is needed first. Writes use commit, so they
 * reach storage before returning and block the calling thread.
 */
package com.lorveto.saveit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SavePref {

    /**
     * Both fields are overwritten on every call and only hold the last preferences and editor
     * used, so no state carries over between calls.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor ed;

    public static void addToPref_String(Context c, String pref, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        ed = sharedPreferences.edit();
        ed.putString(pref, value);
        ed.commit();
    }

    public static String getFromPref_String(Context c, String key) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        // A missing key returns an empty string, so callers can't tell it apart from a stored
        // empty value.
        return sharedPreferences.getString(key, "");
    }

    /**
     * The boxed value is unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public static void addToPref_Boolean(Context c, String pref, Boolean value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        ed = sharedPreferences.edit();
        ed.putBoolean(pref, value);
        ed.commit();
    }

    public static Boolean getFromPref_Boolean(Context c, String key) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        // A missing key reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * The boxed value is unboxed for putInt, so passing null throws a NullPointerException.
     */
    public static void addToPref_Integer(Context c, String pref, Integer value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        ed = sharedPreferences.edit();
        ed.putInt(pref, value);
        ed.commit();
    }

    public static int getFromPref_Int(Context c, String key) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        // A missing key reads as 0, the same as a stored zero.
        return sharedPreferences.getInt(key, 0);
    }

    public static void clear(Context c) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        ed = sharedPreferences.edit();
        // Removes every key in the default preferences, not only those written through this class.
        ed.clear();
        ed.commit();
    }

}
