package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Stand-in for Fast Android Networking (not served), with only what the app calls: an HTTP GET
 * made off the main thread with java.net, its body parsed as a JSONObject, and the answer
 * delivered on the main thread. A failed connection, a status other than 2xx or a body that is not
 * a JSON object gives onError. Nothing is cached, so every request goes to the network.
 */
public final class AndroidNetworking {

    private static final String TAG = "AndroidNetworking";

    private AndroidNetworking() {
    }

    /**
     * Works without a prior AndroidNetworking.initialize call, which the library needs before any
     * request.
     */
    public static RequestBuilder get(String url) {
        return new RequestBuilder(url);
    }

    public static final class RequestBuilder {
        private final String url;

        RequestBuilder(String url) {
            this.url = url;
        }

        /** The tag only names a request for cancelling, which the app never does. */
        public RequestBuilder setTag(Object tag) {
            return this;
        }

        public RequestBuilder doNotCacheResponse() {
            return this;
        }

        public RequestBuilder getResponseOnlyFromNetwork() {
            return this;
        }

        public Request build() {
            return new Request(url);
        }
    }

    public static final class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void getAsJSONObject(JSONObjectRequestListener listener) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                String outcome;
                try {
                    JSONObject response = new JSONObject(fetch());
                    mainHandler.post(() -> listener.onResponse(response));
                    outcome = "ok";
                } catch (Exception e) {
                    // Keeps only the exception; the library's ANError for an HTTP error also
                    // carries the status code and body.
                    ANError error = new ANError(e);
                    mainHandler.post(() -> listener.onError(error));
                    outcome = "failed: " + e;
                }
                // Logged once the answer is on its way to the main thread.
                Log.d(TAG, "GET " + url + " " + outcome);
            }, TAG).start();
        }

        private String fetch() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) {
                    throw new IOException("HTTP " + status);
                }
                try (InputStream in = connection.getInputStream()) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
