package com.lorronix.myanmarconsumersunion;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorronix.myanmarconsumersunion.common.Constant;
import com.lorronix.myanmarconsumersunion.model.UploadImage;

import java.util.ArrayList;

/**
 * The application: owns the locale manager that every activity and fragment applies, and the one
 * preferences file (Constant.PREFERENCE_KEY) that the screens share their values through.
 */
public class MCUApplication extends Application {

    /**
     * Static and built with the class, so it exists before any activity attaches its base context.
     */
    public static LocaleManager localeManager = new LocaleManager();

    private SharedPreferences preferences() {
        return getSharedPreferences(Constant.PREFERENCE_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Null when the key was never stored.
     */
    public String getStringSharedPreferences(String key) {
        return preferences().getString(key, null);
    }

    public void saveStringSharedPreferences(String key, String value) {
        // apply() writes to disk in the background. A read right after still sees the value,
        // through the in-memory preferences.
        preferences().edit().putString(key, value).apply();
    }

    public boolean getBooleanSharedPreference(String key) {
        // False when the key was never stored.
        return preferences().getBoolean(key, false);
    }

    public void saveBooleanSharedPreference(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * The photo list is kept as JSON, the image bytes included.
     */
    public void saveUploadListSharedPreference(String key, ArrayList<UploadImage> list) {
        preferences().edit().putString(key, new Gson().toJson(list)).apply();
    }

    public ArrayList<UploadImage> getUploadListSharedPreference(String key) {
        // Null when the key was never stored, because Gson turns a null string into null.
        return new Gson().fromJson(preferences().getString(key, null), new TypeToken<ArrayList<UploadImage>>() {
        }.getType());
    }
}
