/* Tests the messaging servers' stand-in (MessagingApi) over HTTP on 127.0.0.1. */
package com.zalsafen.lantevex.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MessagingApiTest {
    private static BackendServer server;
    private static final HttpClient http = HttpClient.newHttpClient();
    private static final String HAL = "/messaging/cc_proxy/api/hal/";

    @BeforeClass public static void start() throws Exception { server = BackendServer.start(0); }

    @AfterClass public static void stop() { server.stop(); }

    private static JsonElement json(String method, String path, String body, int status) throws Exception {
        HttpRequest.BodyPublisher pub = body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body);
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(server.url() + path)).method(method, pub)
                .header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), status, r.statusCode());
        return r.body().isEmpty() ? null : JsonParser.parseString(r.body());
    }

    private static JsonArray conversations(String user, String query) throws Exception {
        return json("GET", HAL + user + "/conversations?" + query, null, 200).getAsJsonObject()
                .getAsJsonObject("_embedded").getAsJsonArray("conversations");
    }

    /** A signed-in user's messages to ads open one conversation an ad, newest first; pages go by page hash. */
    @Test public void messagesToAdsOpenConversationsWithTheirAdvertisers() throws Exception {
        assertEquals(0, conversations("1002", "reverse=false&inclusive=false").size());
        json("POST", "/contacts", "{\"propertyId\":\"41000100\",\"userUid\":\"u-bob\",\"userComments\":\"Is it free?\",\"contactType\":\"STANDARD\"}", 204);
        json("POST", "/contacts", "{\"propertyId\":\"41000107\",\"userEmail\":\"bob@example.com\",\"userComments\":\"Visit?\",\"contactType\":\"STANDARD\"}", 204);
        json("POST", "/contacts", "{\"propertyId\":\"41000100\",\"userUid\":\"u-bob\",\"userComments\":\"Still there?\",\"contactType\":\"STANDARD\"}", 204);
        // a call opens none
        json("POST", "/contacts", "{\"propertyId\":\"41000114\",\"userUid\":\"u-bob\",\"contactType\":\"CALL_CONTACT\"}", 204);

        JsonArray all = conversations("1002", "reverse=false&inclusive=false");
        assertEquals(2, all.size());
        JsonObject newest = all.get(0).getAsJsonObject();
        assertEquals("41000100", newest.get("itemId").getAsString());
        assertEquals("Still there?", newest.get("lastMessagePreview").getAsString());
        assertEquals("Inmo Centro", newest.get("partnerName").getAsString());
        String hash = newest.get("pageHash").getAsString();
        assertEquals(1, conversations("u-bob", "reverse=false&inclusive=false&next=false&pageHash=" + hash).size());
        assertEquals(0, conversations("u-bob", "reverse=true&inclusive=false&next=true&pageHash=" + hash).size());

        String id = newest.get("conversationId").getAsString();
        JsonArray messages = json("GET", HAL + "1002/conversations/" + id + "/messages", null, 200).getAsJsonObject()
                .getAsJsonObject("_embedded").getAsJsonArray("messages");
        assertEquals(2, messages.size());
        assertEquals("Is it free?", messages.get(0).getAsJsonObject().get("text").getAsString());
        String newestMessage = messages.get(1).getAsJsonObject().get("id").getAsString();
        assertEquals(1, json("GET", HAL + "1002/conversations/" + id + "/messages?next=false&pageHash=" + newestMessage, null, 200)
                .getAsJsonObject().getAsJsonObject("_embedded").getAsJsonArray("messages").size());
        json("POST", HAL + "1002/conversations/" + id + "/messages", "{\"text\":\"Tomorrow?\",\"type\":\"ApiTextMessage\"}", 200);
        json("PUT", HAL + "1002/conversations/" + id + "/read", null, 204);
        assertEquals("Tomorrow?", conversations("1002", "reverse=false&inclusive=false").get(0).getAsJsonObject()
                .get("lastMessagePreview").getAsString());
        JsonArray deleted = json("POST", HAL + "1002/conversations/sync", "[\"" + id + "\",\"gone\"]", 200)
                .getAsJsonObject().getAsJsonArray("deletedConversations");
        assertEquals("[\"gone\"]", deleted.toString());
        json("DELETE", HAL + "1002/conversations/" + id, null, 204);
        assertEquals(1, conversations("1002", "reverse=false&inclusive=false").size());
        json("GET", HAL + "nobody/conversations", null, 404);

        JsonObject ad = json("GET", "/messaging/api/account/get_ad_list?ids=41000100,none", null, 200).getAsJsonObject()
                .getAsJsonArray("ads").get(0).getAsJsonObject();
        assertEquals("duplex en Calle de Atocha 13", ad.get("subject").getAsString());
    }
}
