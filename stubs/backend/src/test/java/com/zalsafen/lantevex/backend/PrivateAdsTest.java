/* Tests the back end's publish-an-ad and my-ads endpoints (BackendServer) over HTTP on 127.0.0.1. */
package com.zalsafen.lantevex.backend;

import static org.junit.Assert.*;

import com.google.gson.JsonArray;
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

public class PrivateAdsTest {
    private BackendServer server;
    private final HttpClient http = HttpClient.newHttpClient();
    private String auth;

    @Before public void start() throws Exception {
        server = BackendServer.start(0);
        String token = json("POST", "/auth/login", "{\"username\":\"alice@example.com\",\"password\":\"secret1\"}", null, 200)
                .getAsJsonObject().get("authenticationToken").getAsString();
        // as FormBuilderApiCredentials builds it
        auth = Base64.getEncoder().encodeToString(("user_id=1001&authentication_token=" + token + "&session_id=a1").getBytes(StandardCharsets.UTF_8));
    }

    @After public void stop() { server.stop(); }

    private JsonElement json(String method, String path, String body, String type, int status) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .header("Content-Type", type == null ? "application/json" : type);
        if (auth != null) b.header("Authorization", auth);
        HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), status, r.statusCode());
        return r.body().isEmpty() ? null : JsonParser.parseString(r.body());
    }

    private JsonArray myAds() throws Exception {
        return json("GET", "/users/1001/properties/myads", null, null, 200).getAsJsonObject().getAsJsonArray("properties");
    }

    @Test public void aPublishedAdJoinsMyAdsAndTheSearch() throws Exception {
        JsonObject form = json("GET", "/statics/json/pta-android/lantevex-insert-es-v5.json", null, null, 200).getAsJsonObject().getAsJsonObject("form");
        assertEquals("step", form.get("type").getAsString());
        assertEquals(3, form.getAsJsonArray("fields").size());
        json("GET", "/statics/json/pta-android/lantevex-insert-fr-v5.json", null, null, 404);
        assertEquals(2, myAds().size());

        String id = json("POST", "/drafts?form_id=lantevex-insert&form_version=v5", "", null, 200).getAsJsonObject().get("id").getAsString();
        String boundary = "b0undary";
        String photo = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"image.jpg\"\r\nContent-Type: image/*\r\n\r\nJPEGDATA\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\nimage\r\n--" + boundary + "--\r\n";
        String url = json("POST", "/photos?form_id=lantevex-insert&ad_id=" + id, photo, "multipart/form-data; boundary=" + boundary, 200)
                .getAsJsonObject().get("imageUrl").getAsString();
        assertEquals("JPEGDATA", http.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body());

        String fields = "transactionTypeId=3&propertyTypeId=1&location=41.39%2C2.16&surface=70&rooms=2&bathrooms=1&priceRent=0&description=Piso+luminoso&images=" + url;
        json("PUT", "/ads/" + id + "?form_id=lantevex-insert&form_version=v5", fields, "application/x-www-form-urlencoded", 400);
        JsonObject created = json("PUT", "/ads/" + id + "?form_id=lantevex-insert&form_version=v5", fields.replace("priceRent=0", "priceRent=1200"),
                "application/x-www-form-urlencoded", 200).getAsJsonObject();
        assertEquals(id, created.get("id").getAsString());
        assertTrue("a rent in Barcelona falls under the rent index", created.get("lawRentIndexMunicipalityAffected").getAsBoolean());

        JsonObject mine = myAds().get(0).getAsJsonObject();
        assertEquals(id, mine.get("propertyId").getAsString());
        assertEquals("PUBLISHED", mine.get("newStatus").getAsString());
        assertEquals(1200, mine.get("price").getAsInt());
        assertTrue(mine.get("locationDescription").getAsString().contains("Barcelona"));
        assertEquals(1, mine.getAsJsonArray("mediaList").size());
        JsonObject found = json("GET", "/v3/placeholders/search?transactionType=RENT&propertyType=HOME&locations=0-EU-ES-08&priceFrom=1200&priceTo=1200", null, null, 200).getAsJsonObject();
        assertEquals(id, found.getAsJsonArray("placeholders").get(0).getAsJsonObject().getAsJsonObject("property").get("propertyId").getAsString());

        JsonObject values = json("GET", "/ads/lantevex-" + id + "/", null, null, 200).getAsJsonObject();
        assertEquals("3", values.get("transactionTypeId").getAsString());
        assertEquals("1200", values.get("priceRent").getAsString());
        json("PUT", "/ads/lantevex-" + id + "?form_id=lantevex-edit&form_version=v5", "priceRent=1100", "application/x-www-form-urlencoded", 200);
        assertEquals(1100, json("GET", "/private/properties/property/" + id, null, null, 200).getAsJsonObject().get("price").getAsInt());

        JsonObject stats = json("GET", "/v1/privates/properties/" + id + "/statistics", null, null, 200).getAsJsonObject();
        assertEquals(0, stats.get("leads").getAsInt());
        assertTrue(stats.get("position").getAsInt() >= 1);
        json("GET", "/v1/privates/properties/41000100/statistics", null, null, 404);

        json("DELETE", "/users/1002/properties/" + id, null, null, 404);
        assertEquals(id, json("DELETE", "/users/1001/properties/" + id, null, null, 200).getAsJsonObject().get("propertyId").getAsString());
        assertEquals(2, myAds().size());
    }

    @Test public void anotherUsersAdOrNoSessionIsRefused() throws Exception {
        json("GET", "/ads/lantevex-41000233/", null, null, 404);
        assertEquals("121", json("GET", "/ads/lantevex-41000149/", null, null, 200).getAsJsonObject().get("surface").getAsString());
        auth = Base64.getEncoder().encodeToString("user_id=1001&authentication_token=nope&session_id=a1".getBytes(StandardCharsets.UTF_8));
        json("POST", "/drafts", "", null, 401);
        json("GET", "/private/properties/property/41000149", null, null, 401);
    }
}
