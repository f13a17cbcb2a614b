/* Tests the back end's pending payment of ads beyond a user's free ones and the rent index values sent again with an ad (BackendServer). */
package com.zalsafen.lantevex.backend;

import static org.junit.Assert.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AdPaymentAndRentIndexTest {
    private static final String FORM = "application/x-www-form-urlencoded";
    private BackendServer server;
    private final HttpClient http = HttpClient.newHttpClient();
    private String auth;

    @Before public void start() throws Exception { server = BackendServer.start(0); }

    @After public void stop() { server.stop(); }

    private void signIn(String email, String password, int legacyId) throws Exception {
        auth = null;
        String token = json("POST", "/auth/login", "{\"username\":\"" + email + "\",\"password\":\"" + password + "\"}", null, 200)
                .getAsJsonObject().get("authenticationToken").getAsString();
        auth = Base64.getEncoder().encodeToString(("user_id=" + legacyId + "&authentication_token=" + token + "&session_id=a1").getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement json(String method, String path, String body, String type, int status) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .header("Content-Type", type == null ? "application/json" : type);
        if (auth != null) b.header("Authorization", auth);
        HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), status, r.statusCode());
        return r.body().isEmpty() ? null : JsonParser.parseString(r.body());
    }

    private String draft() throws Exception {
        return json("POST", "/drafts?form_id=lantevex-insert&form_version=v5", "", null, 200).getAsJsonObject().get("id").getAsString();
    }

    @Test public void anAdBeyondTheFreeOnesWaitsForItsPayment() throws Exception {
        signIn("bob@example.com", "secret2", 1002);  // one free ad, which his data ad uses
        String id = draft();
        JsonObject created = json("PUT", "/ads/" + id, "transactionTypeId=1&propertyTypeId=1&location=40.41%2C-3.70&surface=60&priceSale=210000", FORM, 200).getAsJsonObject();
        assertEquals("true", created.get("isPendingPayment").getAsString());
        assertEquals("UNPUBLISHED", json("GET", "/private/properties/property/" + id, null, null, 200).getAsJsonObject().get("newStatus").getAsString());
        JsonObject found = json("GET", "/v3/placeholders/search?transactionType=SALE&propertyType=HOME&priceFrom=210000&priceTo=210000", null, null, 200).getAsJsonObject();
        assertEquals(0, found.getAsJsonArray("placeholders").size());
        // an edition keeps it waiting; his published ad stays published
        assertEquals("true", json("PUT", "/ads/lantevex-" + id, "priceSale=200000", FORM, 200).getAsJsonObject().get("isPendingPayment").getAsString());
        assertEquals("false", json("PUT", "/ads/lantevex-41000233", "priceSale=390000", FORM, 200).getAsJsonObject().get("isPendingPayment").getAsString());

        signIn("alice@example.com", "secret1", 1001);  // three free ads, two used
        JsonObject free = json("PUT", "/ads/" + draft(), "transactionTypeId=1&propertyTypeId=1&location=40.41%2C-3.70&surface=60&priceSale=210000", FORM, 200).getAsJsonObject();
        assertEquals("false", free.get("isPendingPayment").getAsString());
    }

    @Test public void aRentSentAgainKeepsItsRentIndex() throws Exception {
        signIn("alice@example.com", "secret1", 1001);
        String id = draft();
        String rent = "transactionTypeId=3&propertyTypeId=1&location=41.39%2C2.16&surface=70&priceRent=1100";
        assertTrue(json("PUT", "/ads/" + id, rent, FORM, 200).getAsJsonObject().get("lawRentIndexMunicipalityAffected").getAsBoolean());
        assertEquals("false", json("GET", "/ads/lantevex-" + id + "/", null, null, 200).getAsJsonObject().get("lawRentIndexMunicipalityAffected").getAsString());
        json("PUT", "/ads/" + id, rent + "&rentPriceIndex=1050&lastRentPrice=980", FORM, 200);
        JsonObject values = json("GET", "/ads/lantevex-" + id + "/", null, null, 200).getAsJsonObject();
        assertEquals("true", values.get("lawRentIndexMunicipalityAffected").getAsString());
        assertEquals("1050", values.get("rentPriceIndex").getAsString());
        assertEquals("980", values.get("lastRentPrice").getAsString());
        assertEquals(3, json("GET", "/users/1001/properties/myads", null, null, 200).getAsJsonObject().getAsJsonArray("properties").size());
        // an edition turned into a rent in Barcelona sends its index the same way; another user's ad is not hers
        json("PUT", "/ads/41000149", rent + "&rentPriceIndex=900", FORM, 200);
        assertEquals("900", json("GET", "/ads/lantevex-41000149/", null, null, 200).getAsJsonObject().get("rentPriceIndex").getAsString());
        json("PUT", "/ads/41000233", rent, FORM, 404);
    }
}
