/* Tests the back end's valuation-tool endpoints (BackendServer) over HTTP on 127.0.0.1. */
package com.zalsafen.lantevex.backend;

import static org.junit.Assert.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ValuationToolTest {
    private BackendServer server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before public void start() throws Exception { server = BackendServer.start(0); }

    @After public void stop() { server.stop(); }

    private JsonElement json(String method, String path, String body, int status) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.url() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .header("Content-Type", "application/json").build();
        HttpResponse<String> r = http.send(request, HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), status, r.statusCode());
        return r.body().isEmpty() ? null : JsonParser.parseString(r.body());
    }

    // As OkHttp writes a query value: a space as %20.
    private static String q(String v) { return URLEncoder.encode(v, StandardCharsets.UTF_8).replace("+", "%20"); }

    private static JsonArray homes(JsonObject building) {
        return building.getAsJsonArray("cadastralInfoPropertyAddressGroups").get(0).getAsJsonObject().getAsJsonArray("cadastralInfoProperties");
    }

    @Test public void anAddressLeadsToItsBuildingAndAReferenceToItsHome() throws Exception {
        JsonArray suggested = json("GET", "/v1/address/suggest?text=verdi&results=5", null, 200).getAsJsonArray();
        assertTrue(suggested.toString(), suggested.contains(JsonParser.parseString("\"Carrer de Verdi 105, 08012 Barcelona\"")));
        assertEquals(1, json("GET", "/v1/address/suggest?text=verdi&results=1", null, 200).getAsJsonArray().size());

        // Two ads at Carrer de Verdi 105: a building with two homes.
        JsonObject building = json("GET", "/v1/cadastralInfo?address=" + q("Carrer de Verdi 105, 08012 Barcelona"), null, 200).getAsJsonObject();
        String buildingRef = building.get("buildingCadastralReference").getAsString();
        assertEquals(14, buildingRef.length());
        assertEquals("Gràcia", building.getAsJsonObject("locationLevels").getAsJsonObject("district").get("name").getAsString());
        assertEquals(2, homes(building).size());
        JsonObject second = homes(building).get(1).getAsJsonObject();
        assertEquals("2", second.get("floor").getAsString());
        assertEquals("241", second.get("surface").getAsString());

        // The same building by its reference, and only one home by that home's reference.
        assertEquals(2, homes(json("GET", "/v1/cadastralInfo?cadastralReference=" + buildingRef, null, 200).getAsJsonObject()).size());
        String homeRef = second.get("cadastralReference").getAsString();
        JsonArray one = homes(json("GET", "/v1/cadastralInfo?cadastralReference=" + homeRef, null, 200).getAsJsonObject());
        assertEquals(1, one.size());
        assertEquals(homeRef, one.get(0).getAsJsonObject().get("cadastralReference").getAsString());

        json("GET", "/v1/cadastralInfo?cadastralReference=00000000000000", null, 404);
        json("GET", "/v1/cadastralInfo?address=" + q("Rue de Rivoli 1"), null, 404);
    }

    @Test public void theValuationFollowsTheAdsOfTheDistrictAndWhatTheUserGives() throws Exception {
        JsonObject building = json("GET", "/v1/cadastralInfo?address=" + q("Calle de Atocha 13"), null, 200).getAsJsonObject();
        String ref = homes(building).get(0).getAsJsonObject().get("cadastralReference").getAsString();
        String base = "/v3/cadastralValuation/" + ref + "?conservationstatus=normal&floor=1&lastrenovation=1990&propertytype=Flat&surface=100";

        JsonObject normal = json("GET", base + "&userintention=sell", null, 200).getAsJsonObject();
        JsonObject sale = normal.getAsJsonObject("prices").getAsJsonObject("sale");
        // Centro's one home for sale (Calle de Atocha 100: 60 m2, 201,000) gives 3,350 a m2, 10% either side.
        assertEquals(368500, sale.get("max").getAsInt());
        assertEquals(301500, sale.get("min").getAsInt());
        assertEquals(0.65, sale.get("accuracy").getAsDouble(), 1e-9);
        assertTrue(sale.get("max").getAsInt() > sale.get("min").getAsInt());
        assertEquals(Math.round(sale.get("min").getAsInt() * 1.1 / 0.9), sale.get("max").getAsInt(), 2);
        assertEquals("100", String.valueOf(normal.getAsJsonObject("userProvidedInfo").get("surface").getAsInt()));
        assertEquals(ref, normal.getAsJsonObject("cadastralInfo").get("cadastralReference").getAsString());
        JsonArray agencies = normal.getAsJsonObject("mandates").getAsJsonArray("agencies");
        assertFalse(agencies.isEmpty());

        // A better state and two features raise the range; the surface scales it; no mandates but for a sale.
        JsonObject better = json("GET", base.replace("normal", "excellent") + "&features=lift&features=pool&userintention=information", null, 200).getAsJsonObject();
        int betterMax = better.getAsJsonObject("prices").getAsJsonObject("sale").get("max").getAsInt();
        assertEquals(Math.round(sale.get("max").getAsInt() * 1.10 * 1.04), betterMax, 2);
        assertFalse(better.has("mandates"));
        JsonObject half = json("GET", base.replace("surface=100", "surface=50") + "&userintention=sell", null, 200).getAsJsonObject();
        assertEquals(sale.get("max").getAsInt() / 2.0, half.getAsJsonObject("prices").getAsJsonObject("sale").get("max").getAsInt(), 1);

        json("GET", base.replace("surface=100", "surface=0"), null, 400);
        json("GET", "/v3/cadastralValuation/00000000000000ZZZZ?surface=80", null, 404);

        // A sell mandate to an agency of the town is kept; without consent, or to no agency, it is refused.
        String agency = agencies.get(0).getAsJsonObject().get("id").getAsString();
        String mandate = "{\"client\":{\"name\":\"Ana\",\"email\":\"ana@example.com\",\"phone\":\"600000000\"},\"consentAccepted\":true,"
                + "\"propertyInfo\":{\"cadastre\":{\"reference\":\"" + ref + "\"}},\"agencies\":[{\"id\":\"" + agency + "\",\"selected\":true}]}";
        json("POST", "/v2/mandato", mandate, 200);
        json("POST", "/v2/mandato", mandate.replace("\"consentAccepted\":true", "\"consentAccepted\":false"), 400);
        json("POST", "/v2/mandato", mandate.replace("\"selected\":true", "\"selected\":false"), 400);
        assertEquals(1, server.mandates().size());
        assertEquals("ana@example.com", server.mandates().get(0).getAsJsonObject("client").get("email").getAsString());
    }
}
