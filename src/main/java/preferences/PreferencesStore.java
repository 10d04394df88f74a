/*
 * Wraps one SharedPreferences file with overloaded typed getters and setters keyed by string.
 * Every call goes back through getPreferences, so overriding that one method redirects every read,
 * write and removal; the default version asks PreferenceManager for the context's default file on
 * each call. Writes go through edit() and apply(), which change the in-memory values at once and
 * save to disk in the background without reporting a failure.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Set;

/**
 * Typed reads and writes over one preferences file: the default preferences unless a subclass names its own.
 * Written in Java so that Kotlin callers see the file as the property {@code preferences}.
 */
public class PreferencesStore {
    private final Context context;

    public PreferencesStore(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String get(String key, String defaultValue) {
        // As with SharedPreferences itself, a key stored under another type makes the typed getter
        // throw ClassCastException instead of returning the default.
        return getPreferences().getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public float get(String key, float defaultValue) {
        return getPreferences().getFloat(key, defaultValue);
    }

    public Set<String> get(String key, Set<String> defaultValue) {
        return getPreferences().getStringSet(key, defaultValue);
    }

    public void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public void put(String key, Set<String> value) {
        getPreferences().edit().putStringSet(key, value).apply();
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
