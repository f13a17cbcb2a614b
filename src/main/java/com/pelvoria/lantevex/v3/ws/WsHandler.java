/*
 * Sends one JSON body by POST to a URL and returns the answer's body as text, with an optional
 * file cache in front. When a key is given, SendJSONRequest first asks the shared CacheHandler. On
 * a miss it writes the parameters, checks the status, reads the body through read and, with a key,
 * saves it before returning. The class keeps no state besides its single instance.
 */
package com.pelvoria.lantevex.v3.ws;

import android.content.Context;

import com.pelvoria.lantevex.ws.CacheHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a call's JSON parameters to a web service method and returns the answer's body (a JSON
 * object whose "d" holds the result). A non-empty keyCache names the file that CacheHandler keeps
 * the answer under: a fresh cached answer is returned without a request, and each new answer is
 * stored under it.
 */
public final class WsHandler {

    private static WsHandler instance;

    /**
     * Builds the one instance lazily; synchronized so two first callers cannot each create their
     * own.
     */
    public static synchronized WsHandler Instance() {
        if (instance == null) {
            instance = new WsHandler();
        }
        return instance;
    }

    private WsHandler() {
    }

    public String SendJSONRequest(String url, JSONObject params, Context context, String keyCache) throws IOException {
        // A null or empty keyCache turns caching off both ways, so there is no lookup and no save;
        // the calls in this document pass "" and so always reach the network.
        boolean useCache = keyCache != null && !keyCache.equals("");
        CacheHandler cache = CacheHandler.getInstance();
        if (useCache && cache.IsCached(keyCache, context)) {
            String cached = cache.ReadCache(keyCache, context);
            // A null read falls through to a new request instead of returning nothing.
            if (cached != null) {
                return cached;
            }
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            // Null params are sent as the empty object "{}".
            byte[] body = (params != null ? params.toString() : "{}").getBytes("UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, such as 404 or 500, becomes an IOException naming the
            // code and the URL; nothing is read or cached then.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            String response = read(connection.getInputStream());
            if (useCache) {
                cache.SaveInCache(response, keyCache, context);
            }
            return response;
        } finally {
            // Releases the connection on every path, including the thrown status error.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            // Bytes are gathered whole and decoded once, so a UTF-8 character split across two
            // 8192-byte chunks still decodes correctly.
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
