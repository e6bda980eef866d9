/*
 * Wraps one private SharedPreferences file named "Frizza" behind a lazily created single instance,
 * storing primitives, string sets and Gson-serialized objects under string keys. Callers go
 * through with(context), which builds the instance once from the application context; later calls
 * return that same instance whatever context they pass. Every save and remove goes through one
 * shared editor and ends with apply(), so writes reach memory at once and disk asynchronously.
 */
package com.fenrofen.utils.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class Prefs {

    /**
     * Static but assigned in the constructor, so these belong to whichever instance was built
     * last; with() builds only one.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;
    static Prefs instance;

    private static Gson gson = new Gson();

    Type objectType = new TypeToken<Object>(){}.getType();

    Prefs(Context context) {
        this.preferences = context.getSharedPreferences("Frizza", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    /**
     * Only the first non-null call's context matters; a null context on that first call throws
     * from PrefsBuilder.
     */
    public static Prefs with(Context context) {
        if(instance == null)
            instance = new PrefsBuilder(context).create();

        return instance;
    }

    public void save(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void save(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void save(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void save(String key, float value) {
        editor.putFloat(key, value).apply();
    }

    public void save(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public void save(String key, Set<String> value) {
        editor.putStringSet(key, value).apply();
    }

    /**
     * A boxed value such as an Integer 5 binds to this overload rather than save(String, int),
     * because Java matches Object before trying unboxing; it is then stored as the JSON string "5"
     * and reads back through getString or getObject, not getInt.
     */
    public void save(String key, Object obj) {

        // Both checks run before anything is written, so a rejected call leaves the file
        // unchanged.
        if(obj == null)
            throw new IllegalArgumentException("object is null");

        if(key == null || key.equals(""))
            throw new IllegalArgumentException("key is empty or null");

        String objectStr = gson.toJson(obj);
        this.editor.putString(key, objectStr).apply();
    }

    /**
     * Returns null when the key is absent; any Gson failure, such as stored JSON that does not fit
     * clazz, is rethrown as IllegalArgumentException naming the key.
     */
    public <T> T getObject(String key, Class<T> clazz) {

        String response = this.preferences.getString(key, null);

        if(response == null)
            return null;
        else {
            try {
                return gson.fromJson(response, clazz);
            } catch (Exception ex) {
                throw new IllegalArgumentException("Object storaged with key " + key + " is instanceof other class");
            }
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return this.preferences.getFloat(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return this.preferences.getStringSet(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return this.preferences.getAll();
    }

    public void remove(String key) {
        this.editor.remove(key).apply();
    }

    /**
     * clear() marks every key in this file for removal, and the apply() commits that along with
     * any other pending edits.
     */
    public void removeAll() {
        this.editor.clear();
        this.editor.apply();
    }

    private static class PrefsBuilder {
        private final Context appContext;
        public PrefsBuilder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            // Holding the application context keeps the singleton from pinning an Activity in
            // memory.
            this.appContext = context.getApplicationContext();
        }

        public Prefs create() {
            return new Prefs(this.appContext);
        }
    }
}
