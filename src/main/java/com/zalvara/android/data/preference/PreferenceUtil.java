package com.zalvara.android.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (session token "abc", flags, timestamps), kept in one private
 * SharedPreferences file. One instance per application context.
 */
public class PreferenceUtil {
    private static final String PREF_NAME = "zalvara_preferences";
    private static PreferenceUtil instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtil getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PreferenceUtil(context);
        }
        return instance;
    }

    public SharedPreferences getPreference() {
        return preferences;
    }

    /** The stored string, or null when the key is unset or holds another type. */
    public String getPreference(String key) {
        Object value = preferences.getAll().get(key);
        return value instanceof String ? (String) value : null;
    }

    public void setPreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setPreference(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void setPreference(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setPreference(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanPreference(String key) {
        return getBooleanPreference(key, false);
    }

    public boolean getBooleanPreference(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getPreferenceInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean hasContainedPreferenceKey(String key) {
        return preferences.contains(key);
    }

    public void removePreferences(String key) {
        preferences.edit().remove(key).apply();
    }

    /** The signed-in member's login id, "" when signed out. */
    public String getMemberLogin() {
        String login = getPreference("memberlogin");
        return login == null ? "" : login;
    }
}
