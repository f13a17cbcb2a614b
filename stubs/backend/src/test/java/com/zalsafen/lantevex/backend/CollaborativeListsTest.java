/* Tests the collaborative lists of the stand-in for the app's servers (BackendServer). */
package com.zalsafen.lantevex.backend;

import static org.junit.Assert.*;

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

public class CollaborativeListsTest {
    private static BackendServer server;
    private static final HttpClient http = HttpClient.newHttpClient();

    @BeforeClass public static void start() throws Exception { server = BackendServer.start(0); }

    @AfterClass public static void stop() { server.stop(); }

    private static JsonElement json(String method, String path, String body, int status) throws Exception {
        HttpRequest.BodyPublisher pub = body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body);
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(server.url() + path)).method(method, pub)
                .header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), status, r.statusCode());
        return r.body().isEmpty() ? null : JsonParser.parseString(r.body());
    }

    private static String status(String user, String token) throws Exception {
        return json("GET", "/users/" + user + "/favoritesLists/access-token?token=" + token, null, 200).getAsJsonObject().get("status").getAsString();
    }

    @Test public void anInvitationLetsUsersJoinUpToTheLimitAndTheOwnerRemovesThem() throws Exception {
        String fav = json("POST", "/users/1001/favorites", "{\"propertyId\":\"41000100\"}", 200).getAsJsonObject().get("uid").getAsString();
        String list = json("POST", "/users/1001/favoritesLists", "{\"title\":\"Para visitar\"}", 200).getAsJsonObject().get("favoritesListId").getAsString();
        json("POST", "/users/1001/favorites/" + fav + "/assignations", "{\"assignations\":[{\"favoritesListId\":\"" + list + "\",\"action\":\"ASSIGN\"}]}", 204);
        JsonObject url = json("POST", "/users/1001/favoritesLists/access-token", "{\"favoritesListId\":\"" + list + "\"}", 200).getAsJsonObject();
        String token = url.get("token").getAsString();
        assertTrue(url.get("collaborativeUrl").getAsString().contains("favorites-list/collaborate/" + token + "?stc="));

        assertEquals("ALLOWED", status("u-alice", token));
        assertEquals("PENDING", status("u-bob", token));
        assertEquals("NOT_FOUND", status("u-bob", "nope"));
        JsonObject missing = json("POST", "/users/u-bob/favoritesLists/access", "{\"token\":\"nope\"}", 404).getAsJsonObject();
        assertEquals("NOT_FOUND", missing.getAsJsonObject("data").get("status").getAsString());

        assertEquals(list, json("POST", "/users/1002/favoritesLists/access", "{\"token\":\"" + token + "\"}", 200).getAsJsonObject().get("favoritesListId").getAsString());
        assertEquals("ALLOWED", status("u-bob", token));
        JsonObject shared = json("GET", "/users/u-bob/favoritesLists/" + list + "?page=1&pageSize=10&sort=13", null, 200).getAsJsonObject();
        assertEquals(1, shared.get("countFavorites").getAsInt());
        assertEquals("LEAVE", shared.getAsJsonObject("collaboration").getAsJsonArray("actions").get(0).getAsString());
        JsonObject owned = json("GET", "/users/u-alice/favoritesLists", null, 200).getAsJsonObject().getAsJsonArray("favoritesLists").get(1).getAsJsonObject();
        assertEquals(2, owned.getAsJsonObject("collaboration").getAsJsonArray("collaborators").size());

        for (int i = 1; i <= 4; i++) json("POST", "/users/guest-" + i + "/favoritesLists/access", "{\"token\":\"" + token + "\"}", 200);
        assertEquals("LIMIT_REACHED", status("guest-5", token));
        JsonObject full = json("POST", "/users/guest-5/favoritesLists/access", "{\"token\":\"" + token + "\"}", 404).getAsJsonObject();
        assertEquals("LIMIT_REACHED", full.getAsJsonObject("data").get("status").getAsString());

        json("DELETE", "/users/guest-1/favoritesLists/" + list + "/access/u-bob", null, 403);
        json("DELETE", "/users/u-alice/favoritesLists/" + list + "/access/u-bob", null, 204);
        assertEquals("PENDING", status("u-bob", token));
        json("DELETE", "/users/guest-1/favoritesLists/" + list + "/access", null, 204);
        json("DELETE", "/users/guest-1/favoritesLists/" + list + "/access", null, 404);
    }
}
