/* Tests what the ad detail of BackendServer tells besides the ad itself: its web address, express visits, its development. */
package com.zalsafen.lantevex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PropertyDetailExtrasTest {
    private static BackendServer server;
    private static final HttpClient http = HttpClient.newHttpClient();

    @BeforeClass public static void start() throws Exception { server = BackendServer.start(0); }

    @AfterClass public static void stop() { server.stop(); }

    private static JsonObject detail(String path) throws Exception {
        HttpResponse<String> r = get(path);
        assertEquals(r.body(), 200, r.statusCode());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    private static HttpResponse<String> get(String path) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create(server.url() + path)).GET().build(), HttpResponse.BodyHandlers.ofString());
    }

    /** The ad's web address, which the app shares, leads back to the same ad. */
    @Test public void theSharedAddressOpensTheSameAd() throws Exception {
        String url = detail("/properties/property/41000107/SALE").get("urlMarketplace").getAsString();
        assertTrue(url, url.endsWith("/inmueble/41000107/"));
        assertEquals("41000107", detail("/properties/detailByUrl?urlValue=" + url).get("propertyId").getAsString());
    }

    /** Only the ads whose advertiser offers express visits say so. */
    @Test public void expressVisitsAreOfferedWhereTheDataSays() throws Exception {
        assertTrue(detail("/properties/property/41000261/SALE").get("hasOnlineGuidedTour").getAsBoolean());
        assertFalse(detail("/properties/property/41000100/RENT").get("hasOnlineGuidedTour").getAsBoolean());
    }

    /** An ad of a development lists the development's other ads; an ad of none has no promotion. */
    @Test public void aDevelopmentsAdListsItsOtherAds() throws Exception {
        JsonObject d = detail("/properties/property/41000100/RENT");
        assertEquals("7001", d.get("promotionId").getAsString());
        JsonArray others = d.getAsJsonObject("promotion").getAsJsonArray("otherAds");
        assertEquals(1, others.size());
        assertEquals("41000142", others.get(0).getAsJsonObject().get("propertyId").getAsString());
        assertEquals(2140, others.get(0).getAsJsonObject().get("price").getAsInt());
        assertEquals("41000100", detail("/properties/property/41000142/RENT").getAsJsonObject("promotion")
                .getAsJsonArray("otherAds").get(0).getAsJsonObject().get("propertyId").getAsString());
        assertFalse(detail("/properties/property/41000107/SALE").has("promotion"));
    }

    /** The development itself: its name, place and agency, and all of its ads; an unknown one is not found. */
    @Test public void aDevelopmentsDetailsListItsAds() throws Exception {
        JsonObject p = detail("/v1/promotion-details/7001");
        assertEquals("Residencial Atocha", p.get("name").getAsString());
        assertFalse(p.get("finalized").getAsBoolean());
        assertEquals("Madrid", p.getAsJsonObject("location").get("level5Name").getAsString());
        assertEquals("PROFESSIONAL", p.getAsJsonObject("agency").get("type").getAsString());
        JsonArray ads = p.getAsJsonArray("ads");
        assertEquals(2, ads.size());
        assertEquals("41000100", ads.get(0).getAsJsonObject().get("propertyId").getAsString());
        assertEquals(1, ads.get(0).getAsJsonObject().getAsJsonArray("multimedia").size());
        assertEquals(404, get("/v1/promotion-details/7002").statusCode());
    }
}
