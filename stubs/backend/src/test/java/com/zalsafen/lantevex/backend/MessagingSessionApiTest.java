/* Tests the messaging stand-in's per-user endpoints (XMPP login, configuration, unread count, blocking, the chat server's channels, trust signals) over HTTP on 127.0.0.1. */
package com.zalsafen.lantevex.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

public class MessagingSessionApiTest {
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

    /** The XMPP login points at the XMPP stand-in (the host the app used) and says whether the user has conversations. */
    @Test public void xmppCredentialsPointAtTheXmppServerAndTellOfConversations() throws Exception {
        JsonObject before = json("POST", HAL + "u-alice/xmpp", "{\"priority\":1}", 200).getAsJsonObject();
        assertFalse(before.get("delay").getAsBoolean());
        assertEquals("127.0.0.1", before.get("domain").getAsString());
        assertTrue(before.get("port").getAsInt() != server.port());
        assertTrue(before.get("waitUntil").getAsLong() > System.currentTimeMillis());
        assertFalse(before.get("hasConversations").getAsBoolean());
        json("POST", "/contacts", "{\"propertyId\":\"41000100\",\"userUid\":\"u-alice\",\"userComments\":\"Hello\",\"contactType\":\"STANDARD\"}", 204);
        JsonObject after = json("POST", HAL + "u-alice/xmpp", "{\"priority\":1}", 200).getAsJsonObject();
        assertTrue(after.get("hasConversations").getAsBoolean());
        assertEquals(before.get("password"), after.get("password"));
        json("POST", HAL + "nobody/xmpp", "{}", 404);
    }

    /** No integrations and no attachment service: no file types. */
    @Test public void configurationHasNoIntegrationsNorFileTypes() throws Exception {
        JsonObject c = json("GET", HAL + "u-bob/configurations", null, 200).getAsJsonObject();
        assertEquals(0, c.getAsJsonArray("integrations").size());
        assertFalse(c.has("imageServiceConfiguration") && !c.get("imageServiceConfiguration").isJsonNull());
    }

    /** The user's own messages are read: nothing unread; an unknown user is 404. */
    @Test public void unreadCountsReceivedMessagesNotRead() throws Exception {
        json("POST", "/contacts", "{\"propertyId\":\"41000107\",\"userUid\":\"u-bob\",\"userComments\":\"Visit?\",\"contactType\":\"STANDARD\"}", 204);
        assertEquals(0, json("GET", HAL + "u-bob/conversations/unread", null, 200).getAsJsonObject().get("unreadMessages").getAsInt());
        json("GET", HAL + "nobody/conversations/unread", null, 404);
    }

    /** POST blocks, GET tells, DELETE unblocks (a second DELETE finds nothing to unblock). */
    @Test public void blockingAPartnerIsKeptPerUser() throws Exception {
        String path = HAL + "u-alice/block/client-9000";
        assertFalse(json("GET", path, null, 200).getAsJsonObject().get("isBlockedUser").getAsBoolean());
        json("POST", path, null, 204);
        assertTrue(json("GET", path, null, 200).getAsJsonObject().get("isBlockedUser").getAsBoolean());
        assertFalse(json("GET", HAL + "u-bob/block/client-9000", null, 200).getAsJsonObject().get("isBlockedUser").getAsBoolean());
        json("DELETE", path, null, 204);
        json("DELETE", path, null, 404);
        assertFalse(json("GET", path, null, 200).getAsJsonObject().get("isBlockedUser").getAsBoolean());
        json("POST", HAL + "u-alice/block/u-alice", null, 400);
    }

    /**
     * The chat server's channels for the id the chat client connected as, with its session token: a contact's
     * conversation, its partner banned once blocked through /messaging-app and listed among the blocks, gone once hidden.
     */
    @Test public void chatServerListsTheConversationsWithTheUsersBlocksAndWithoutHiddenOnes() throws Exception {
        String login = json("POST", "/auth/login", "{\"username\":\"bob@example.com\",\"password\":\"secret2\"}", 200).getAsJsonObject().get("authenticationToken").getAsString();
        String token = JsonParser.parseString(http.send(HttpRequest.newBuilder(URI.create(server.url() + "/messaging-app/v1/users/1002/session-tokens"))
                .header("Authorization", "Bearer " + login).POST(HttpRequest.BodyPublishers.ofString("{}")).build(), HttpResponse.BodyHandlers.ofString()).body())
                .getAsJsonObject().get("sessionToken").getAsString();
        json("POST", "/contacts", "{\"propertyId\":\"41000114\",\"userUid\":\"u-bob\",\"userComments\":\"Parking?\",\"contactType\":\"STANDARD\"}", 204);
        JsonObject channel = chat(token, "/stream/channels?user_id=1002", 200).getAsJsonArray("channels").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(c -> c.getAsJsonArray("messages").toString().contains("Parking?")).findFirst().orElseThrow();
        assertEquals("1002", channel.getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonObject("user").get("id").getAsString());
        JsonObject partner = channel.getAsJsonArray("members").get(1).getAsJsonObject().getAsJsonObject("user");
        assertFalse(partner.get("banned").getAsBoolean());
        json("PUT", "/messaging-app/v1/users/1002/blocked-users/" + partner.get("id").getAsString(), null, 204);
        assertTrue(chat(token, "/stream/channels?user_id=1002", 200).toString().contains("\"banned\":true"));
        JsonObject block = chat(token, "/stream/users/block?user_id=1002", 200).getAsJsonArray("blocks").get(0).getAsJsonObject();
        assertEquals(partner.get("name"), block.getAsJsonObject("blocked_user").get("name"));
        json("PUT", "/messaging-app/v1/users/1002/hidden-conversations", "{\"conversationIds\":[\"" + channel.get("id").getAsString() + "\"]}", 204);
        assertFalse(chat(token, "/stream/channels?user_id=1002", 200).toString().contains("Parking?"));
        chat("chat-other", "/stream/channels?user_id=1002", 401);
        chat(token, "/stream/channels?user_id=1001", 401);
    }

    private static JsonObject chat(String token, String path, int status) throws Exception {
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(server.url() + path)).header("Authorization", token).GET().build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), status, r.statusCode());
        return status == 200 ? JsonParser.parseString(r.body()).getAsJsonObject() : null;
    }

    /** An advertiser's trust signals come from their ads; an unknown partner is 404. */
    @Test public void trustSignalsOfAnAdvertiserComeFromTheirAds() throws Exception {
        JsonObject t = json("GET", HAL + "users/client-9000/trust_signals", null, 200).getAsJsonObject();
        assertEquals(0, t.getAsJsonObject("rating").get("amount").getAsInt());
        JsonObject user = t.getAsJsonObject("user");
        assertTrue(user.get("isVerified").getAsBoolean());
        assertTrue(user.get("memberSince").getAsString().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\+0000"));
        assertFalse(user.get("location").getAsString().isBlank());
        json("GET", HAL + "users/client-nobody/trust_signals", null, 404);
    }

    /** The reasons come in the locale's language; a report with a known reason is kept, others refused. */
    @Test public void reportingAUserTakesAKnownReason() throws Exception {
        JsonObject es = json("GET", HAL + "u-bob/report_users/reasons?locale=es_ES", null, 200).getAsJsonObject();
        assertEquals("Fraude o estafa", es.getAsJsonArray("reasons").get(0).getAsJsonObject().get("text").getAsString());
        JsonObject other = json("GET", HAL + "u-bob/report_users/reasons?locale=fr", null, 200).getAsJsonObject();
        assertEquals("Fraud or scam", other.getAsJsonArray("reasons").get(0).getAsJsonObject().get("text").getAsString());
        String report = "{\"item_id\":\"41000100\",\"item_type\":\"ad\",\"reason\":{\"id\":\"%s\",\"text\":\"t\",\"additional_text\":null,\"locale\":\"es\"},"
                + "\"report_tracking_id\":\"r1\",\"reported_user_id\":\"%s\"}";
        json("POST", HAL + "u-bob/report_users", String.format(report, "spam", "client-9001"), 204);
        json("POST", HAL + "u-bob/report_users", String.format(report, "nonsense", "client-9001"), 400);
        json("POST", HAL + "u-bob/report_users", String.format(report, "spam", "u-bob"), 400);
        json("POST", HAL + "nobody/report_users", String.format(report, "spam", "client-9001"), 404);
    }
}
