/* Tests the back end's Segment replacement (SegmentApi) over HTTP on 127.0.0.1, as the Segment library calls it. */
package com.zalsafen.lantevex.backend;

import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SegmentApiTest {
    private BackendServer server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before public void start() throws Exception { server = BackendServer.start(0); }

    @After public void stop() { server.stop(); }

    private HttpResponse<String> upload(String writeKey, String json) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.url() + "/segment/v1/import"))
                .POST(HttpRequest.BodyPublishers.ofByteArray(zipped.toByteArray()))
                .header("Content-Type", "application/json").header("Content-Encoding", "gzip");
        if (writeKey != null) {
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((writeKey + ":").getBytes(StandardCharsets.UTF_8)));
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test public void theSettingsUploadUnderTheWriteKeyAsked() throws Exception {
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(server.url() + "/segment/v1/projects/k1/settings")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode());
        JsonObject segmentIo = JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonObject("integrations").getAsJsonObject("Segment.io");
        assertEquals("k1", segmentIo.get("apiKey").getAsString());
    }

    @Test public void anUploadedBatchIsKeptEventByEventUnderItsWriteKey() throws Exception {
        assertEquals(200, upload("k1", "{\"batch\":[{\"type\":\"track\",\"event\":\"Deep Link Opened\",\"properties\":{\"stc\":\"mail-01\"}},"
                + "{\"type\":\"screen\",\"name\":\"Home\"}],\"sentAt\":\"2026-12-15T10:00:00Z\"}").statusCode());
        List<JsonObject> events = server.segmentEvents();
        assertEquals(2, events.size());
        assertEquals("Deep Link Opened", events.get(0).get("event").getAsString());
        assertEquals("mail-01", events.get(0).getAsJsonObject("properties").get("stc").getAsString());
        assertEquals("k1", events.get(1).get("writeKey").getAsString());

        // The Segment library sends the write key in the batch itself.
        assertEquals(200, upload(null, "{\"batch\":[{\"type\":\"track\",\"event\":\"Home Viewed\"}],\"writeKey\":\"k2\"}").statusCode());
        assertEquals("k2", server.segmentEvents().get(2).get("writeKey").getAsString());
    }

    @Test public void anUploadWithoutAWriteKeyIsRefused() throws Exception {
        assertEquals(401, upload(null, "{\"batch\":[{\"type\":\"track\",\"event\":\"x\"}]}").statusCode());
        assertTrue(server.segmentEvents().isEmpty());
    }
}
