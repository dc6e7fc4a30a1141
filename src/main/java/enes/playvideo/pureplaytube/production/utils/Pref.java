/*
 * Static wrapper around one private SharedPreferences file that reads and writes booleans, ints,
 * strings, longs and string sets by key. init must run first, because every other method
 * dereferences the shared static settings field, which stays null until then. Each write goes
 * through apply, so it updates memory at once and reaches disk asynchronously.
 */
package enes.playvideo.pureplaytube.production.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Pref {

    private static final String PREF_FILE = "TubieVideo";
    static SharedPreferences settings;

    public static void init(Context context) {
        // Only the first call opens the file; later calls with any Context reuse it, though each
        // call still logs.
        if (settings == null) {
            settings = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        }

        Log.i("pref", "pref init");
    }

    public static boolean isContains(String key){
        if (Pref.settings.contains(key)) return true;
        else return false;
    }

    public static boolean getBoolean(String key, boolean def) {
        return settings.getBoolean(key,def);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean(key,value);
        edit.apply();
    }

    public static int getInt(String key, int def) {
        return settings.getInt(key,def);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putInt(key,value);
        edit.apply();
    }

    public static String getString(String key, String def){
        return settings.getString(key,def);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(key,value);
        edit.apply();
    }

    public static long getLong(String key, long def){
        return settings.getLong(key,def);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putLong(key,value);
        edit.apply();
    }

    public static Set<String> getStringSet(String key, Set<String> defValue){
        return settings.getStringSet(key, defValue);
    }
    public static void clear(String key){
         settings.edit().remove(key).apply();
    }

    public static void clearAll() {
        settings.edit().clear().apply();
    }

    public static void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putStringSet(key,value);
        edit.apply();
    }

    /**
     * Lets callers check whether init has run before they use the other methods.
     */
    public static boolean isNull(){
        return settings == null;
    }

    /**
     * Duplicates collapse and order is lost because the list passes through a HashSet; for
     * example, [a, b, a] is stored as {a, b}.
     */
    public static void putListString(ArrayList<String> listIdRecent, String keyStringSet) {
        Set<String> set = new HashSet<>();
        set.addAll(listIdRecent);
        settings.edit().putStringSet(keyStringSet, set).apply();
    }

    /**
     * Returns a new empty list when the key is missing; otherwise it returns the set's elements in
     * iteration order, typed as Object, because set.toArray yields Object[].
     */
    public static ArrayList<Object> getList(String keyStringSet) {
        Set<String> set = settings.getStringSet(keyStringSet, null);
        if (set == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(set.toArray()));
    }

    /**
     * Unlike the other members this is an instance method, so it needs a Pref object. Each call
     * returns a fresh editor whose changes take effect only after apply or commit.
     */
    public SharedPreferences.Editor getEditor(){
        return settings.edit();
    }
}
