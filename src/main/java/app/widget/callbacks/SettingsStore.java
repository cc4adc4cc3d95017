/*
 * All reads and writes go through ContentResolver.call on the app.theme.settings URI. That reaches
 * call() below, which keeps string values by setting name in the "weather_settings"
 * SharedPreferences. The three save helpers fix the key, and get reads any key. The query, insert,
 * update and delete methods do nothing and return null or 0.
 */
package app.widget.callbacks;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * The weather settings, shared through a ContentResolver.
 */
public class SettingsStore extends ContentProvider {

    static final Uri URI = Uri.parse("content://app.theme.settings");

    public static void saveLocation(ContentResolver resolver, String value) {
        put(resolver, "location", value);
    }

    public static void saveListValue(ContentResolver resolver, String value) {
        put(resolver, "sync_frequency", value);
    }

    public static void saveTempUnit(ContentResolver resolver, String value) {
        put(resolver, "temp_unit", value);
    }

    /**
     * The key is sent both as the call argument and inside the Bundle, and call() reads the value
     * back under that same key. Storing a null value removes the key.
     */
    static void put(ContentResolver resolver, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        resolver.call(URI, "put", key, extras);
    }

    public static String get(ContentResolver resolver, String key) {
        // A key that was never saved comes back as null.
        return resolver.call(URI, "get", key, null).getString(key);
    }

    @Override
    public Bundle call(String method, String key, Bundle extras) {
        // Mode 0 is MODE_PRIVATE.
        android.content.SharedPreferences prefs = getContext().getSharedPreferences("weather_settings", 0);
        // Any method other than "put" is treated as a read.
        if ("put".equals(method)) {
            // apply writes to disk later, but the next get sees the new value at once.
            prefs.edit().putString(key, extras.getString(key)).apply();
            return null;
        }
        Bundle result = new Bundle();
        result.putString(key, prefs.getString(key, null));
        return result;
    }

    @Override
    public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] args) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
