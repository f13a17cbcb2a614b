/* Tests the stand-in for the app's servers (BackendServer) over HTTP on 127.0.0.1. */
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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BackendServerTest {
    private static BackendServer server;
    private static final HttpClient http = HttpClient.newHttpClient();

    @BeforeClass public static void start() throws Exception { server = BackendServer.start(0); }

    @AfterClass public static void stop() { server.stop(); }

    private static HttpResponse<String> call(String method, String path, String body) throws Exception {
        HttpRequest.BodyPublisher pub = body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body);
        return http.send(HttpRequest.newBuilder(URI.create(server.url() + path)).method(method, pub)
                .header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonElement json(String method, String path, String body, int status) throws Exception {
        HttpResponse<String> r = call(method, path, body);
        assertEquals(r.body(), status, r.statusCode());
        return r.body().isEmpty() ? null : JsonParser.parseString(r.body());
    }

    private static int subscription(String method, String auth) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + "/v1/subscriptions"))
                .method(method, HttpRequest.BodyPublishers.ofString("{\"user_id\":\"1001\",\"device_token\":\"t1\",\"sub_channel\":\"ANDROID\"}"))
                .header("Content-Type", "application/json");
        if (auth != null) b.header("Authorization", auth);
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString()).statusCode();
    }

    /** The app unsubscribes after its session has ended: the client's credentials are asked, not a session. */
    @Test public void pushSubscriptionsTakeTheClientCredentials() throws Exception {
        assertEquals(401, subscription("POST", null));
        assertEquals(200, subscription("POST", "Basic c2l0ZTprZXk="));
        assertEquals(200, subscription("DELETE", "Basic c2l0ZTprZXk="));
        // a user who has no subscription (one just signed up) is unsubscribed all the same
        assertEquals(200, subscription("DELETE", "Basic c2l0ZTprZXk="));
    }

    /** The profile's data export: none at first, then made from the user's data; its files leave the password out. */
    @Test public void takeoutExportsTheUsersData() throws Exception {
        assertFalse(json("GET", "/users/u-bob/takeout", null, 200).getAsJsonObject().has("requestId"));
        json("POST", "/users/u-bob/takeout", null, 200);
        JsonObject t = json("GET", "/users/u-bob/takeout", null, 200).getAsJsonObject();
        assertEquals("COMPLETED", t.get("status").getAsString());
        String id = t.get("requestId").getAsString();
        String url = json("GET", "/users/u-bob/takeout/" + id + "/profile.json", null, 200).getAsJsonObject().get("url").getAsString();
        JsonObject profile = json("GET", url.substring(server.url().length()), null, 200).getAsJsonObject();
        assertEquals("bob@example.com", profile.get("email").getAsString());
        assertFalse(profile.has("password"));
        json("GET", "/users/u-bob/takeout/" + id + "/other.json", null, 404);
        json("GET", "/users/u-alice/takeout/" + id + "/profile.json", null, 404);
    }

    @Test public void searchFiltersSortsAndPages() throws Exception {
        String q = "/v3/placeholders/search?transactionType=SALE&propertyType=HOME&locations=0-EU-ES-28&priceFrom=100000&sort=1&pageSize=2";
        JsonObject p1 = json("GET", q + "&page=1", null, 200).getAsJsonObject();
        int count = Integer.parseInt(p1.getAsJsonObject("info").get("count").getAsString());
        assertTrue(count > 2);
        JsonArray all = new JsonArray();
        for (int page = 1; page <= (count + 1) / 2; page++)
            all.addAll(json("GET", q + "&page=" + page, null, 200).getAsJsonObject().getAsJsonArray("placeholders"));
        assertEquals(count, all.size());
        int last = 0;
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject().getAsJsonObject("property");
            assertEquals("SALE", p.get("transactionType").getAsString());
            assertEquals("HOME", p.get("propertyType").getAsString());
            assertTrue(p.get("price").getAsInt() >= 100000 && p.get("price").getAsInt() >= last);
            assertTrue(p.get("locationDescription").getAsString().endsWith("Madrid provincia"));
            last = p.get("price").getAsInt();
        }
        JsonElement counted = json("POST", "/properties/count", "{\"transactionType\":\"SALE\",\"propertyType\":\"HOME\",\"locations\":\"0-EU-ES-28\",\"priceFrom\":100000,\"page\":1,\"pageSize\":2,\"sort\":1}", 200);
        assertEquals(count, counted.getAsInt());
    }

    @Test public void agencyListHasOnlyItsAdsThatMatch() throws Exception {
        JsonObject all = json("GET", "/properties/searchByAgency?clientId=9000&page=1&pageSize=20&sort=0", null, 200).getAsJsonObject();
        assertEquals("Inmo Centro", all.getAsJsonObject("agency").get("name").getAsString());
        JsonArray ads = all.getAsJsonObject("properties").getAsJsonArray("properties");
        assertTrue(ads.size() > 1);
        for (JsonElement e : ads) assertEquals("Inmo Centro", e.getAsJsonObject().get("agencyName").getAsString());
        JsonObject rent = json("GET", "/properties/searchByAgency?clientId=9000&transactionType=RENT&page=1&pageSize=20", null, 200).getAsJsonObject();
        JsonArray rents = rent.getAsJsonObject("properties").getAsJsonArray("properties");
        assertTrue(rents.size() > 0 && rents.size() < ads.size());
        for (JsonElement e : rents) assertEquals("RENT", e.getAsJsonObject().get("transactionType").getAsString());
        json("GET", "/properties/searchByAgency?clientId=nope", null, 404);
    }

    @Test public void commutingTimeAreaGrowsWithSpeed() throws Exception {
        JsonArray walk = json("GET", "/v1/simple-commuting-time?latitude=40.4&longitude=-3.7&travelTime=1800&transport=WALKING", null, 200)
                .getAsJsonObject().getAsJsonArray("polygon");
        JsonArray car = json("GET", "/v1/simple-commuting-time?latitude=40.4&longitude=-3.7&travelTime=1800&transport=DRIVING", null, 200)
                .getAsJsonObject().getAsJsonArray("polygon");
        assertEquals(16, walk.size());
        double walkKm = (walk.get(4).getAsJsonObject().get("latitude").getAsDouble() - 40.4) * 111.32;
        double carKm = (car.get(4).getAsJsonObject().get("latitude").getAsDouble() - 40.4) * 111.32;
        assertEquals(2.5, walkKm, 0.01);
        assertEquals(20.0, carKm, 0.01);
        json("GET", "/v1/simple-commuting-time?latitude=40.4&longitude=-3.7&travelTime=30&transport=BOAT", null, 400);
    }

    @Test public void geoAdvisorSuggestsLocationsOnly() throws Exception {
        JsonArray found = json("GET", "/v1/geoadvisor-suggest?query=mad", null, 200).getAsJsonArray();
        assertFalse(found.isEmpty());
        for (JsonElement e : found) {
            assertEquals("location", e.getAsJsonObject().get("type").getAsString());
            assertFalse(e.getAsJsonObject().get("combinedLocationIds").getAsString().isBlank());
        }
        assertTrue(json("GET", "/v1/geoadvisor-suggest?query=28", null, 200).getAsJsonArray().isEmpty());
    }

    @Test public void detailAndUnknownId() throws Exception {
        JsonObject d = json("GET", "/properties/property/41000100/RENT?paymentPeriodicity=MONTH&mediaSizes=LARGE", null, 200).getAsJsonObject();
        assertEquals("41000100", d.get("propertyId").getAsString());
        assertEquals("MONTH", d.get("paymentPeriodicity").getAsString());
        JsonObject e = json("GET", "/properties/property/999/SALE?paymentPeriodicity=UNDEFINED&mediaSizes=LARGE", null, 404).getAsJsonObject();
        assertEquals(404, e.get("statusCode").getAsInt());
        assertEquals(404, e.getAsJsonArray("errorMessages").get(0).getAsJsonObject().get("code").getAsInt());
    }

    @Test public void complaintKeptOnlyForKnownAdAndReason() throws Exception {
        String ok = "{\"adId\":\"41000100\",\"adType\":\"RENT\",\"openingComplaintReason\":\"ALREADY_SELL_RENT\",\"reporterEmail\":\"bob@example.com\",\"description\":\"price is old\"}";
        int before = server.complaints().size();
        json("POST", "/v1/fraud/properties/complaints", ok, 204);
        assertEquals(before + 1, server.complaints().size());
        assertEquals("ALREADY_SELL_RENT", server.complaints().get(before).get("openingComplaintReason").getAsString());
        json("POST", "/v1/fraud/properties/complaints", ok.replace("ALREADY_SELL_RENT", "NO_SUCH_REASON"), 400);
        json("POST", "/v1/fraud/properties/complaints", ok.replace("bob@example.com", "not-a-mail"), 400);
        json("POST", "/v1/fraud/properties/complaints", ok.replace("41000100", "999"), 404);
        assertEquals(before + 1, server.complaints().size());
    }

    @Test public void contactWithLoginOpensAnAccountForANewEmailOnly() throws Exception {
        String c = "{\"contactType\":\"MESSAGE\",\"deviceId\":\"d\",\"propertyId\":\"41000100\",\"transactionType\":\"RENT\",\"userComments\":\"hi\",\"userEmail\":\"new@example.com\",\"userFirstName\":\"Nia\"}";
        int before = server.contacts().size();
        JsonObject first = json("POST", "/contacts/login", c, 200).getAsJsonObject();
        assertTrue(first.get("isNewUser").getAsBoolean());
        String uid = first.getAsJsonObject("sessionResponseDto").getAsJsonObject("user").get("uid").getAsString();
        // No password yet: it is chosen after the contact.
        json("POST", "/auth/login", "{\"username\":\"new@example.com\",\"password\":\"\"}", 400);
        json("POST", "/users/" + uid + "/changePassword", "{\"email\":\"new@example.com\",\"password\":\"secret9\"}", 204);
        json("POST", "/auth/login", "{\"username\":\"new@example.com\",\"password\":\"secret9\"}", 200);
        JsonObject again = json("POST", "/contacts/login", c, 200).getAsJsonObject();
        assertFalse(again.get("isNewUser").getAsBoolean());
        assertFalse(again.has("sessionResponseDto"));
        json("POST", "/contacts/login", c.replace("41000100", "999"), 404);
        // a call needs no user data; a message does
        String call = "{\"contactType\":\"CALL_CONTACT\",\"propertyId\":\"41000100\",\"transactionType\":\"RENT\"}";
        json("POST", "/contacts", call, 204);
        json("POST", "/contacts", call.replace("CALL_CONTACT", "STANDARD"), 400);
        assertEquals(before + 3, server.contacts().size());
    }

    @Test public void chatSessionTokenOnlyForTheSignedInUser() throws Exception {
        JsonObject login = json("POST", "/auth/login", "{\"username\":\"alice@example.com\",\"password\":\"secret1\"}", 200).getAsJsonObject();
        String token = login.get("authenticationToken").getAsString();
        String uid = login.getAsJsonObject("user").get("uid").getAsString();
        String path = "/messaging-app/v1/users/" + uid + "/session-tokens";
        HttpResponse<String> chat = http.send(HttpRequest.newBuilder(URI.create(server.url() + path)).header("Authorization", "Bearer " + token)
                .POST(HttpRequest.BodyPublishers.ofString("{\"userId\":\"" + uid + "\"}")).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, chat.statusCode());
        assertTrue(JsonParser.parseString(chat.body()).getAsJsonObject().get("sessionToken").getAsString().startsWith("chat-"));
        assertEquals(401, call("POST", path, "{}").statusCode());
        assertEquals(401, http.send(HttpRequest.newBuilder(URI.create(server.url() + "/messaging-app/v1/users/u-bob/session-tokens"))
                .header("Authorization", "Bearer " + token).POST(HttpRequest.BodyPublishers.ofString("{}")).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
    }

    @Test public void phoneCodeValidatesThePhoneOfTheBearer() throws Exception {
        JsonObject login = json("POST", "/auth/login", "{\"username\":\"bob@example.com\",\"password\":\"secret2\"}", 200).getAsJsonObject();
        String token = login.get("authenticationToken").getAsString();
        HttpResponse<String> t = http.send(HttpRequest.newBuilder(URI.create(server.url() + "/v1/auth/users/u-bob/tokens"))
                .header("Authentication-Token", token).POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
        String jwt = JsonParser.parseString(t.body()).getAsJsonObject().get("token").getAsString();
        assertEquals(401, call("POST", "/v1/users/u-bob/phone/code", "{\"phone\":\"611222333\",\"type\":\"sms\"}").statusCode());
        assertEquals("INVALID_PHONE_NUMBER", bearer(jwt, "/v1/users/u-bob/phone/code", "{\"phone\":\"12\",\"type\":\"sms\"}", 400).get("reason").getAsString());
        bearer(jwt, "/v1/users/u-bob/phone/code", "{\"phone\":\"611222333\",\"type\":\"SMS\"}", 200);
        String code = server.phoneCodes().get("u-bob").get("code").getAsString();
        JsonObject wrong = bearer(jwt, "/v1/users/u-bob/phone/validate", "{\"phone\":\"611222333\",\"code\":\"x" + code + "\"}", 400);
        assertEquals("INVALID_CODE", wrong.get("reason").getAsString());
        assertEquals("REJECTED", wrong.get("state").getAsString());
        bearer(jwt, "/v1/users/u-bob/phone/validate", "{\"phone\":\"611222333\",\"code\":\"" + code + "\"}", 200);
        assertEquals("PHONE_ALREADY_VALIDATED", bearer(jwt, "/v1/users/u-bob/phone/code", "{\"phone\":\"611222333\",\"type\":\"call\"}", 400).get("reason").getAsString());
    }

    private static JsonObject bearer(String jwt, String path, String body, int status) throws Exception {
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(server.url() + path)).header("Authorization", "Bearer " + jwt)
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), status, r.statusCode());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    @Test public void loginGivesTokenForProfile() throws Exception {
        // the reason the app's AccountResponseErrorHandler reads as wrong credentials
        assertEquals("BAD_CREDENTIALS", json("POST", "/auth/login", "{\"username\":\"alice@example.com\",\"password\":\"wrong\"}", 400).getAsJsonObject().get("reason").getAsString());
        JsonObject login = json("POST", "/auth/login", "{\"username\":\"alice@example.com\",\"password\":\"secret1\"}", 200).getAsJsonObject();
        String token = login.get("authenticationToken").getAsString();
        String uid = login.getAsJsonObject("user").get("uid").getAsString();
        HttpResponse<String> me = http.send(HttpRequest.newBuilder(URI.create(server.url() + "/users/" + uid))
                .header("Authentication-Token", token).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, me.statusCode());
        assertEquals("alice@example.com", JsonParser.parseString(me.body()).getAsJsonObject().get("email").getAsString());
        assertEquals(401, call("GET", "/users/" + uid, null).statusCode());
    }

    @Test public void favouritesArePerUser() throws Exception {
        String fav = json("POST", "/users/u-bob/favorites", "{\"propertyId\":\"41000107\",\"transactionType\":\"SALE\",\"pageOrigin\":\"LIST\",\"paymentPeriodicity\":\"UNDEFINED\",\"promotionId\":\"\"}", 200)
                .getAsJsonObject().get("uid").getAsString();
        JsonObject bob = json("GET", "/users/u-bob/favorites?mediaSizes=LARGE", null, 200).getAsJsonObject();
        assertEquals(1, bob.get("count").getAsInt());
        assertEquals("41000107", bob.getAsJsonArray("favorites").get(0).getAsJsonObject().getAsJsonObject("searcherPropertyDto").get("propertyId").getAsString());
        assertEquals(0, json("GET", "/users/u-alice/favorites?mediaSizes=LARGE", null, 200).getAsJsonObject().get("count").getAsInt());
        String list = json("POST", "/users/u-bob/favoritesLists", "{\"title\":\"Visitar\"}", 200).getAsJsonObject().get("favoritesListId").getAsString();
        json("POST", "/users/u-bob/favorites/" + fav + "/assignations", "{\"assignations\":[{\"favoritesListId\":\"" + list + "\",\"action\":\"ASSIGN\"}]}", 204);
        JsonObject l = json("GET", "/users/u-bob/favoritesLists/" + list + "?page=1&pageSize=10&sort=13&mediaSizes=LARGE", null, 200).getAsJsonObject();
        assertEquals(1, l.getAsJsonObject("paginatedFavorites").get("count").getAsInt());
        json("DELETE", "/users/u-bob/favorites/" + fav, null, 204);
        assertEquals(0, json("GET", "/users/u-bob/favorites?mediaSizes=LARGE", null, 200).getAsJsonObject().get("count").getAsInt());
    }

    @Test public void alertsCountMatchesAndMailedTokensSignIn() throws Exception {
        String filter = "{\"filter\":{\"transactionType\":\"SALE\",\"locations\":{\"locations\":\"0-EU-ES-08\"},\"latitude\":0,\"longitude\":0}}";
        JsonObject saved = json("POST", "/users/u-alice/savedsearch", filter, 200).getAsJsonObject();
        int expected = Integer.parseInt(json("GET", "/v3/placeholders/search?transactionType=SALE&locations=0-EU-ES-08", null, 200)
                .getAsJsonObject().getAsJsonObject("info").get("count").getAsString());
        assertEquals(expected, saved.get("lastMatches").getAsInt());
        assertEquals(1, json("GET", "/users/u-alice/savedsearch", null, 200).getAsJsonObject().getAsJsonArray("items").size());
        json("POST", "/magic-link/send-email", "{\"email\":\"alice@example.com\",\"lang\":\"es\"}", 204);
        String token = server.mails().get(0).get("token").getAsString();
        JsonObject login = json("POST", "/auth/magic-link-login", "{\"token\":\"" + token + "\",\"code\":\"\"}", 200).getAsJsonObject();
        assertEquals("u-alice", login.getAsJsonObject("user").get("uid").getAsString());
        json("POST", "/auth/magic-link-login", "{\"token\":\"" + token + "\",\"code\":\"\"}", 400);
    }

    @Test public void pushSubscriberNeedsTokenAndIsDisabledByToken() throws Exception {
        json("POST", "/client/subscribers", "{\"userId\":\"u9\",\"channel\":\"mobile\",\"subChannel\":\"android\"}", 400);
        json("POST", "/client/subscribers", "{\"userId\":\"u9\",\"channel\":\"mobile\",\"subChannel\":\"android\",\"token\":\"t9\"}", 204);
        json("POST", "/client/subscribers/u9/disable?channel=mobile&identifier=other", null, 404);
        json("POST", "/client/subscribers/u9/disable?channel=mobile&identifier=t9", null, 204);
    }
    @Test public void geoAdvisorTakesTheAppsLocationCodeAndKeepsRatings() throws Exception {
        JsonObject suggested = json("GET", "/v1/geoadvisor-suggest?query=Salam", null, 200).getAsJsonArray().get(0).getAsJsonObject();
        String code = suggested.get("combinedLocationIds").getAsString();
        assertEquals("724,0,28,0,0,79,0,4,0", code);
        JsonObject guide = json("GET", "/v1/geoadvisor?combinedLocationIds=" + code, null, 200).getAsJsonObject();
        assertEquals("Salamanca", guide.get("zone").getAsString());
        assertEquals("Madrid", guide.get("municipality").getAsString());
        int sales = Integer.parseInt(json("GET", "/v3/placeholders/search?transactionType=SALE&locations=" + code, null, 200)
                .getAsJsonObject().getAsJsonObject("info").get("count").getAsString());
        assertTrue(sales > 0);
        assertEquals(sales, guide.getAsJsonObject("transaction").getAsJsonObject("buy").get("propertyCounter").getAsInt());
        assertEquals(0, guide.getAsJsonObject("ratings").get("receivedCount").getAsInt());
        JsonArray zones = json("GET", "/v1/geoadvisor?combinedLocationIds=724,0,28,0,0,79,0,0,0", null, 200).getAsJsonObject().getAsJsonArray("boundaries");
        assertEquals(2, zones.size());
        assertEquals("724,0,28,0,0,79,0,1,0", zones.get(0).getAsJsonObject().get("combinedLocationId").getAsString());

        String path = "/v1/ratings/" + code.replace(',', '-');
        json("POST", path, "{\"locationRatings\":[{\"questionId\":\"1\",\"rating\":4,\"scalePoints\":5},{\"questionId\":\"2\",\"rating\":0,\"scalePoints\":5}]}", 200);
        json("POST", path, "{\"locationRatings\":[{\"questionId\":\"1\",\"rating\":2,\"scalePoints\":5},{\"questionId\":\"2\",\"rating\":3,\"scalePoints\":5}]}", 200);
        json("POST", path, "{\"locationRatings\":[{\"questionId\":\"13\",\"rating\":2,\"scalePoints\":5}]}", 400);
        json("POST", path, "{\"locationRatings\":[{\"questionId\":\"1\",\"rating\":6,\"scalePoints\":5}]}", 400);
        json("POST", path, "{\"locationRatings\":[{\"questionId\":\"1\",\"rating\":0,\"scalePoints\":5}]}", 400);
        JsonObject rated = json("GET", "/v1/geoadvisor?combinedLocationIds=" + code, null, 200).getAsJsonObject().getAsJsonObject("ratings");
        assertEquals(2, rated.get("receivedCount").getAsInt());
        JsonArray byQuestion = rated.getAsJsonArray("locationRatings");
        assertEquals("1", byQuestion.get(0).getAsJsonObject().get("questionId").getAsString());
        assertEquals(0.6, byQuestion.get(0).getAsJsonObject().get("rating").getAsDouble(), 1e-9);
        assertEquals(0.6, byQuestion.get(1).getAsJsonObject().get("rating").getAsDouble(), 1e-9);

        JsonObject list = json("GET", "/v3/placeholders/search?locations=" + code, null, 200).getAsJsonObject();
        assertTrue(list.get("hasGeoAdvisor").getAsBoolean());
        assertEquals(2, list.getAsJsonObject("locationRatings").get("receivedCount").getAsInt());
        assertFalse(json("GET", "/v3/placeholders/search?transactionType=SALE", null, 200).getAsJsonObject().get("hasGeoAdvisor").getAsBoolean());

        JsonObject eixample = json("GET", "/v1/suggest?query=Eixample", null, 200).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("724,0,8,0,0,19,0,2,0", eixample.get("combinedLocationIds").getAsString());
        assertEquals("724,0,8,0,0,19,0,2,0", json("GET", "/locations/suggestions?text=Eixample", null, 200).getAsJsonArray().get(0).getAsJsonObject().get("locations").getAsString());
        assertEquals(json("GET", "/v3/placeholders/search?locations=0-EU-ES-08-13-001-019-02", null, 200).getAsJsonObject().getAsJsonObject("info").get("count").getAsString(),
                json("GET", "/v3/placeholders/search?locations=724,0,8,0,0,19,0,2,0", null, 200).getAsJsonObject().getAsJsonObject("info").get("count").getAsString());
        // a zone picked among the city's children carries its code too, which the guide reads as numbers
        JsonObject zone = json("GET", "/locations?locationLevel=7&parameters=724,0,8,0,0,19,0,0,0", null, 200).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Eixample", zone.get("value").getAsString());
        assertEquals("724,0,8,0,0,19,0,2,0", zone.get("locations").getAsString());
        assertEquals("Eixample", json("GET", "/v1/geoadvisor?combinedLocationIds=" + zone.get("locations").getAsString(), null, 200).getAsJsonObject().get("zone").getAsString());

        json("GET", "/v1/geoadvisor?combinedLocationIds=724,0,99,0,0,0,0,0,0", null, 404);
        json("POST", "/v1/ratings/724-0-99-0-0-0-0-0-0", "{\"locationRatings\":[{\"questionId\":\"1\",\"rating\":4,\"scalePoints\":5}]}", 404);
    }

    /** The list link's "city, region" text finds that one location; its ads are the location's. */
    @Test public void suggestionsTakeTheWholeLabel() throws Exception {
        JsonArray found = json("GET", "/locations/suggestions?text=Madrid,%20Madrid%20provincia", null, 200).getAsJsonArray();
        assertEquals(1, found.size());
        assertEquals("724,0,28,0,0,79,0,0,0", found.get(0).getAsJsonObject().get("locations").getAsString());
        assertEquals("5", found.get(0).getAsJsonObject().get("levelId").getAsString());
    }
}
