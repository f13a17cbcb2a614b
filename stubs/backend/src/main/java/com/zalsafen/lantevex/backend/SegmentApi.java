/*
 * Stands for Segment's servers, where the app's analytics (FenleliaAnalyticsImpl, through the Segment
 * library and its connection factory) sends its tracked events under /segment/: the project's settings
 * (GET /segment/v1/projects/{writeKey}/settings) and the upload of a batch of events
 * (POST /segment/v1/import, gzipped, with the write key in the batch or as the Basic user). Each event is kept
 * with the write key it came under.
 */
package com.zalsafen.lantevex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

final class SegmentApi {

    private static final Pattern SETTINGS = Pattern.compile("/segment/v1/projects/([^/]+)/settings");

    private final List<JsonObject> events = new ArrayList<>();   // each event as uploaded, with "writeKey" added

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String method = ex.getRequestMethod();
        byte[] raw = ex.getRequestBody().readAllBytes();
        Matcher settings = SETTINGS.matcher(path);
        int status;
        String body;
        if (settings.matches() && method.equals("GET")) {
            status = 200;
            body = settings(settings.group(1)).toString();
        } else if (path.equals("/segment/v1/import") && method.equals("POST")) {
            InputStream in = new ByteArrayInputStream(raw);
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            JsonObject upload = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String writeKey = writeKey(ex.getRequestHeaders().getFirst("Authorization"));
            if (writeKey == null && upload.has("writeKey")) writeKey = upload.get("writeKey").getAsString();
            if (writeKey == null || writeKey.isEmpty()) {
                status = 401;
                body = "{\"error\":\"no write key\"}";
            } else {
                JsonArray batch = upload.has("batch") ? upload.getAsJsonArray("batch") : new JsonArray();
                synchronized (events) {
                    for (JsonElement e : batch) {
                        JsonObject event = e.getAsJsonObject().deepCopy();
                        event.addProperty("writeKey", writeKey);
                        events.add(event);
                    }
                }
                status = 200;
                body = "{}";
            }
        } else {
            status = 404;
            body = "{\"error\":\"" + method + " " + path + "\"}";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The project's settings: the Segment destination, uploading under the write key asked for. */
    private static JsonObject settings(String writeKey) {
        JsonObject segmentIo = new JsonObject();
        segmentIo.addProperty("apiKey", writeKey);
        segmentIo.addProperty("apiHost", "api.segment.io/v1");
        JsonObject integrations = new JsonObject();
        integrations.add("Segment.io", segmentIo);
        JsonObject out = new JsonObject();
        out.add("integrations", integrations);
        out.add("plan", new JsonObject());
        return out;
    }

    /** The Basic user of the Authorization header (the write key, with an empty password). */
    private static String writeKey(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) return null;
        String user = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = user.indexOf(':');
        return colon < 0 ? user : user.substring(0, colon);
    }

    List<JsonObject> events() {
        synchronized (events) { return new ArrayList<>(events); }
    }
}
