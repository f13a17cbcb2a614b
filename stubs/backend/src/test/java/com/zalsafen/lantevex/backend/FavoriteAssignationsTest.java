/* Tests the stand-in's favourite assignations (BackendServer): the default list, removal with or without confirmation. */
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

public class FavoriteAssignationsTest {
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

    private static void assign(String fav, String list, String action) throws Exception {
        json("POST", "/users/u-bob/favorites/" + fav + "/assignations",
                "{\"assignations\":[{\"favoritesListId\":\"" + list + "\",\"action\":\"" + action + "\"}]}", 204);
    }

    private static boolean deletable(String fav) throws Exception {
        return json("GET", "/users/u-bob/favorites/" + fav + "/deletable", null, 200).getAsJsonObject().get("deletable").getAsBoolean();
    }

    /** A new favourite sits in the default list only; once a list of the user's holds it, removing it takes a confirmation. */
    @Test public void aListedFavouriteAsksForConfirmation() throws Exception {
        String fav = json("POST", "/users/u-bob/favorites", "{\"propertyId\":\"41000114\"}", 200).getAsJsonObject().get("uid").getAsString();
        String list = json("POST", "/users/u-bob/favoritesLists", "{\"title\":\"Visitar\"}", 200).getAsJsonObject().get("favoritesListId").getAsString();
        JsonObject lists = json("GET", "/users/u-bob/favorites/" + fav + "/favoritesLists", null, 200).getAsJsonObject();
        JsonObject first = lists.getAsJsonArray("favoritesLists").get(0).getAsJsonObject();
        assertEquals("DEFAULT", first.get("favoritesListType").getAsString());
        assertTrue(first.get("assignedFavorite").getAsBoolean());
        assertFalse(lists.getAsJsonArray("favoritesLists").get(1).getAsJsonObject().get("assignedFavorite").getAsBoolean());
        assertTrue(deletable(fav));

        assign(fav, list, "ASSIGN");
        assertFalse(deletable(fav));
        // Out of the default list, it stays a favourite in the other.
        assign(fav, "default", "UNASSIGN");
        assertEquals(0, json("GET", "/users/u-bob/favoritesLists/default", null, 200).getAsJsonObject().getAsJsonObject("paginatedFavorites").get("count").getAsInt());
        assertEquals(1, json("GET", "/users/u-bob/favoritesLists/" + list, null, 200).getAsJsonObject().getAsJsonObject("paginatedFavorites").get("count").getAsInt());
        // Out of every list, it is no longer a favourite.
        assign(fav, list, "UNASSIGN");
        json("GET", "/users/u-bob/favorites/" + fav + "/deletable", null, 404);
    }

    /** Each list's link shows it to anyone who has it: its title and favourites; a wrong key finds nothing. */
    @Test public void aListsSharedLinkShowsIt() throws Exception {
        String fav = json("POST", "/users/u-alice/favorites", "{\"propertyId\":\"41000121\"}", 200).getAsJsonObject().get("uid").getAsString();
        String list = json("POST", "/users/u-alice/favoritesLists", "{\"title\":\"Compartida\"}", 200).getAsJsonObject().get("favoritesListId").getAsString();
        json("POST", "/users/u-alice/favorites/" + fav + "/assignations", "{\"assignations\":[{\"favoritesListId\":\"" + list + "\",\"action\":\"ASSIGN\"}]}", 204);
        String url = null;
        for (JsonElement e : json("GET", "/users/u-alice/favoritesLists", null, 200).getAsJsonObject().getAsJsonArray("favoritesLists"))
            if (e.getAsJsonObject().get("favoritesListId").getAsString().equals(list)) url = e.getAsJsonObject().get("sharedUrl").getAsString();
        String query = url.substring(url.indexOf('?') + 1, url.indexOf("&stc="));
        JsonObject shared = json("GET", "/shared/favoritesLists?" + query + "&mediaSizes=LARGE", null, 200).getAsJsonObject();
        assertEquals("Compartida", shared.get("title").getAsString());
        assertEquals(url, shared.get("sharedUrl").getAsString());
        assertEquals("41000121", shared.getAsJsonObject("paginatedFavorites").getAsJsonArray("favorites").get(0).getAsJsonObject()
                .getAsJsonObject("searcherPropertyDto").get("propertyId").getAsString());
        json("GET", "/shared/favoritesLists?l=" + list + "&h=0&mediaSizes=LARGE", null, 404);
    }
}
