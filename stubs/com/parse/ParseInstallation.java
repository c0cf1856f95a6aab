// Stand-in for the Parse Android SDK's installation (the SDK is not served by Maven Central): the installation is
// kept on the device in SharedPreferences; saveInBackground stores it there and nothing is sent to a server.
package com.parse;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * saveInBackground(callback) calls back before returning, unlike the Parse SDK, which calls back
 * after its background save ends.
 */
public class ParseInstallation extends ParseObject {
    private static final String PREFS = "parse_installation";
    private static ParseInstallation current;

    private final SharedPreferences prefs;
    private final JSONObject data;

    private ParseInstallation(SharedPreferences prefs) {
        this.prefs = prefs;
        JSONObject stored;
        try {
            stored = new JSONObject(prefs.getString("data", "{}"));
        } catch (JSONException e) {
            stored = new JSONObject();
        }
        data = stored;
        if (!prefs.contains("installationId")) {
            prefs.edit().putString("installationId", UUID.randomUUID().toString()).apply();
        }
    }

    public static synchronized ParseInstallation getCurrentInstallation() {
        if (current == null) {
            current = new ParseInstallation(Parse.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
        }
        return current;
    }

    public String getInstallationId() {
        return prefs.getString("installationId", null);
    }

    public void put(String key, Object value) {
        try {
            // A null value removes the key, as org.json's put does, unlike the Parse SDK, which
            // throws IllegalArgumentException.
            data.put(key, value instanceof Collection ? new JSONArray((Collection<?>) value) : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void remove(String key) {
        data.remove(key);
    }

    public <T> List<T> getList(String key) {
        JSONArray array = data.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            @SuppressWarnings("unchecked") T item = (T) array.opt(i);
            list.add(item);
        }
        return list;
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(SaveCallback callback) {
        prefs.edit().putString("data", data.toString()).apply();
        if (callback != null) {
            callback.done(null);
        }
    }
}
