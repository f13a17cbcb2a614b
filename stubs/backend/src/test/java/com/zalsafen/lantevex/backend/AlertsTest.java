/* Tests the alerts (saved searches) of the stand-in for the app's servers (BackendServer). */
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

public class AlertsTest {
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

    private static int count(String query) throws Exception {
        return Integer.parseInt(json("GET", "/v3/placeholders/search?" + query, null, 200)
                .getAsJsonObject().getAsJsonObject("info").get("count").getAsString());
    }

    /** An alert whose location is the app's LocationDto (levels by number) counts the ads of that location only. */
    @Test public void anAlertsLocationDtoNarrowsItsMatches() throws Exception {
        String dto = "{\"filter\":{\"transactionType\":\"SALE\",\"latitude\":0,\"longitude\":0,\"locations\":{\"country\":724,\"countryDesc\":\"\","
                + "\"level1Id\":0,\"level2Id\":8,\"level2_Province_Desc\":\"\",\"level5Id\":19,\"level5_Municipality_Desc\":\"\",\"level7Id\":0,"
                + "\"level7_District_Desc\":\"\",\"level8Id\":0,\"level8_Neighborhood_Desc\":\"\",\"locationListFormat\":[]}}}";
        JsonObject saved = json("POST", "/users/u-bob/savedsearch", dto, 200).getAsJsonObject();
        int inBarcelona = count("transactionType=SALE&locations=0-EU-ES-08-13-001-019");
        assertTrue(inBarcelona > 0 && inBarcelona < count("transactionType=SALE"));
        assertEquals(inBarcelona, saved.get("lastMatches").getAsInt());
        assertEquals("Barcelona, Barcelona provincia", saved.get("name").getAsString());
        // the empty location (country 0) that the app sends for a search without one names none
        String none = dto.replace("\"country\":724", "\"country\":0");
        assertEquals(count("transactionType=SALE"), json("POST", "/users/u-bob/savedsearch", none, 200).getAsJsonObject().get("lastMatches").getAsInt());
    }

    /** Rename, channels (the app's patch document), frequency and delete change the user's stored alert and answer it. */
    @Test public void anAlertIsRenamedSetAndDeleted() throws Exception {
        String id = json("POST", "/users/u-alice/savedsearch", "{\"filter\":{\"transactionType\":\"RENT\",\"latitude\":0,\"longitude\":0}}", 200)
                .getAsJsonObject().get("id").getAsString();
        json("PUT", "/v2/user/u-alice/savedsearches-legacy/" + id + "/title", "{\"title\":\"Alquiler\"}", 200);
        json("PATCH", "/v2/user/u-alice/savedsearches-legacy/" + id + "/channels", "[{\"op\":\"replace\",\"path\":\"/channels/\",\"value\":[\"PUSH\"]}]", 200);
        json("PUT", "/users/u-alice/savedsearch/" + id + "/frequency", "{\"notification\":\"DAILY\"}", 200);
        JsonObject d = json("GET", "/users/u-alice/savedsearch/" + id, null, 200).getAsJsonObject();
        assertEquals("Alquiler", d.get("customTitle").getAsString());
        assertEquals("[\"PUSH\"]", d.get("channels").toString());
        assertEquals("DAILY", d.get("notification").getAsString());
        json("DELETE", "/users/u-alice/savedsearch/" + id, null, 200);
        json("GET", "/users/u-alice/savedsearch/" + id, null, 404);
    }
}
