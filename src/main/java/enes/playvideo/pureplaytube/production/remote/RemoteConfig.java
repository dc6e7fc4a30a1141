/*
 * Keeps one process-wide map of remote settings. init creates the holder with an empty map,
 * fetchConfig fills it from a single JSON object, and getString reads from it. Values are kept as
 * text, so callers parse numbers or flags themselves, and a read made before a fetch finishes gets
 * the empty string.
 */
package enes.playvideo.pureplaytube.production.remote;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import enes.playvideo.pureplaytube.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The remote config: its values are fetched from R.string.link_remote_config and kept as strings.
 * getInstance is null until init has run.
 */
public final class RemoteConfig {

    private static RemoteConfig instance;

    private final Context context;
    private final Map<String, String> values = new HashMap<>();

    private RemoteConfig(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Each call replaces the holder with a new, empty one. It keeps the application context,
        // so the static field does not hold an activity.
        instance = new RemoteConfig(context.getApplicationContext());
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    /**
     * The callback runs when the fetch ends, whether it succeeded or not.
     */
    public void fetchConfig(RemoteCompleteCallback callback) {
        // Caching is off and the response must come from the network, so each fetch reads the
        // server again. The tag lets the request be cancelled by this instance.
        AndroidNetworking.get(context.getString(R.string.link_remote_config))
                .setTag(this)
                .doNotCacheResponse()
                .getResponseOnlyFromNetwork()
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Iterator<String> keys = response.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Only top-level keys are copied, and a number or nested object is
                            // kept as its JSON text, for example 5 becomes "5". Keys already held
                            // are overwritten, and keys missing from this response keep their
                            // earlier value.
                            values.put(key, response.optString(key));
                        }
                        callback.onComplete();
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed fetch leaves the map unchanged, so the caller goes on with
                        // earlier or empty values.
                        callback.onComplete();
                    }
                });
    }

    /**
     * Returns "" for a key that has no value.
     */
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
