/*
 * Reads and writes boolean, string and int values in the application's private SharedPreferences
 * file config_daybag_kl. Each method fetches the file again and stores it in a static field, and
 * each write stores its editor in another, so those fields only reflect the latest call.
 */
package com.valmedex.hbao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmedex.hbao.MyApplication;

public class SpfUtils {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static void putBoolean2(String name , boolean value) {
        preferences = MyApplication.getAppInstance().getSharedPreferences("config_daybag_kl", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putBoolean(name,value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();

    }

    public static void putString2(String name, String value) {
        preferences = MyApplication.getAppInstance().getSharedPreferences("config_daybag_kl", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(name,value);
        editor.apply();

    }

    public static String getString2(String name) {
        preferences = MyApplication.getAppInstance().getSharedPreferences("config_daybag_kl", Context.MODE_PRIVATE);
        // An absent key yields an empty string, not null.
        return preferences.getString(name,"");
    }


    public static void putInt2(String name, int value) {
        preferences = MyApplication.getAppInstance().getSharedPreferences("config_daybag_kl", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putInt(name,value);
        editor.apply();

    }

    public static boolean getBoolean2(String name , boolean defValue) {
        preferences = MyApplication.getAppInstance().getSharedPreferences("config_daybag_kl", Context.MODE_PRIVATE);
        // defValue is returned for an absent key, and a key stored with a different type throws
        // ClassCastException.
        return preferences.getBoolean(name,defValue);

    }


    public static int getInt2(String name,  int defValue) {
        preferences = MyApplication.getAppInstance().getSharedPreferences("config_daybag_kl", Context.MODE_PRIVATE);
        return preferences.getInt(name,defValue);
    }

}
