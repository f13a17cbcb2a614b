/* Tests the AI search's filters and the guest's alert of the stand-in for the app's servers (BackendServer). */
package com.zalsafen.lantevex.backend;

import static org.junit.Assert.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SearchAiAndGuestAlertTest {
    private BackendServer server;
    private static final HttpClient http = HttpClient.newHttpClient();

    @Before public void start() throws Exception { server = BackendServer.start(0); }

    @After public void stop() { server.stop(); }

    private JsonElement json(String method, String path, String body, int status) throws Exception {
        HttpRequest.BodyPublisher pub = body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body);
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(server.url() + path)).method(method, pub)
                .header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), status, r.statusCode());
        return r.body().isEmpty() ? null : JsonParser.parseString(r.body());
    }

    private JsonObject ai(String prompt, int status) throws Exception {
        return json("POST", "/v1/filters", "{\"prompt\":\"" + prompt + "\"}", status).getAsJsonObject();
    }

    @Test public void aWrittenRequestGivesTheFiltersAndLocationsItNames() throws Exception {
        JsonObject f = ai("Quiero alquilar un piso en Salamanca, Madrid con 2 habitaciones hasta 1.500 euros.", 200);
        assertEquals("RENT", f.get("transactionTypeFilter").getAsString());
        assertEquals("HOME", f.get("propertyTypeFilter").getAsString());
        assertEquals(2, f.getAsJsonObject("roomsFilter").get("min").getAsInt());
        assertEquals(1500, f.getAsJsonObject("priceFilter").get("max").getAsInt());
        // Salamanca lies in Madrid: the district alone is offered
        var results = f.getAsJsonObject("locationFilter").getAsJsonArray("results");
        assertEquals(1, results.size());
        assertEquals("724,0,28,0,0,79,0,4,0", results.get(0).getAsJsonObject().get("combinedLocationIds").getAsString());

        JsonObject two = ai("comprar casa en Barcelona o Valencia desde 250 mil", 200);
        assertEquals("SALE", two.get("transactionTypeFilter").getAsString());
        assertEquals(250000, two.getAsJsonObject("priceFilter").get("min").getAsInt());
        assertEquals(2, two.getAsJsonObject("locationFilter").getAsJsonArray("results").size());

        JsonObject refused = ai("hola", 400);
        assertEquals("BAD_PROMPT_REQUEST", refused.get("reason").getAsString());
    }

    @Test public void aGuestsSearchInALocationKeepsTheGuestsAlert() throws Exception {
        String madrid = "/v3/placeholders/search?transactionType=SALE&propertyType=HOME&locations=0-EU-ES-28-07-001-079&page=1&pageSize=20";
        assertEquals("CREATED", json("GET", madrid, null, 200).getAsJsonObject().get("savedSearchStatus").getAsString());
        assertEquals("NOT_SAVED", json("GET", madrid, null, 200).getAsJsonObject().get("savedSearchStatus").getAsString());
        var alerts = json("GET", "/guest/savedsearch", null, 200).getAsJsonObject().getAsJsonArray("items");
        assertEquals(1, alerts.size());
        JsonObject alert = alerts.get(0).getAsJsonObject();
        assertEquals("Madrid, Madrid provincia", alert.get("name").getAsString());
        assertEquals(79, alert.getAsJsonObject("filter").getAsJsonObject("locations").get("level5Id").getAsInt());

        String centro = madrid.replace("0-EU-ES-28-07-001-079", "0-EU-ES-28-07-001-079-01");
        assertEquals("UPDATED", json("GET", centro, null, 200).getAsJsonObject().get("savedSearchStatus").getAsString());
        alerts = json("GET", "/guest/savedsearch", null, 200).getAsJsonObject().getAsJsonArray("items");
        assertEquals(1, alerts.size());
        assertEquals(1, alerts.get(0).getAsJsonObject().getAsJsonObject("filter").getAsJsonObject("locations").get("level7Id").getAsInt());

        // a later page, a signed-in user or a search in no location leave it; "no thanks" deletes it
        assertEquals("NOT_SAVED", json("GET", madrid.replace("page=1", "page=2"), null, 200).getAsJsonObject().get("savedSearchStatus").getAsString());
        assertEquals("NOT_SAVED", json("GET", madrid + "&userUid=u-alice", null, 200).getAsJsonObject().get("savedSearchStatus").getAsString());
        assertEquals("NOT_SAVED", json("GET", "/v3/placeholders/search?transactionType=SALE", null, 200).getAsJsonObject().get("savedSearchStatus").getAsString());
        json("DELETE", "/guest/savedsearch", null, 200);
        assertEquals(0, json("GET", "/guest/savedsearch", null, 200).getAsJsonObject().getAsJsonArray("items").size());
    }
}
