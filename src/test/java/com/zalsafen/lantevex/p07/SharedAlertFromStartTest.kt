package com.zalsafen.lantevex.p07

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J23, a shared alert: the link that the alerts screen shares (.../alertemail?...&isShareAlert=true,
 * which the manifest routes to the launcher) opens the results list, which opens the shared alert's
 * screen with the alert read from the back end by its hash; saving it gives Alice the same alert.
 */
@Config(qualifiers = "w411dp-h891dp")
class SharedAlertFromStartTest : AlertsFromStart() {

    @Test
    fun `a shared alert's link shows the alert and saves it for the signed-in user`() {
        val bobs = JsonParser.parseString(AlertsFromStart.post("/users/u-bob/savedsearch", """{"filter":{"transactionType":"RENT","latitude":0,"longitude":0,"locations":{"country":724,"countryDesc":"","level2Id":8,"level2_Province_Desc":"","level5Id":19,"level5_Municipality_Desc":"","level7Id":0,"level7_District_Desc":"","level8Id":0,"level8_Neighborhood_Desc":"","locationListFormat":[]}},"customTitle":"Alquiler en Barcelona"}""")).asJsonObject
        signIn("alice@example.com", "secret1")
        val screen = open("https://www.lantevex.es/es/alertemail?userId=u-bob&hash=${bobs.get("hashId").asString}&name=Bob&isShareAlert=true&stc=dis-sharealert-sharealertlist")
        assertEquals("com.fenlelia.lantevex.alerts.presentation.shared.SharedAlertActivity", screen.javaClass.name)
        assertTrue("the screen shows ${texts(screen.window.decorView)}", waitFor(screen) { "Demand shared save alert button" in it })
        click(screen, "Demand shared save alert button")
        val alices = { JsonParser.parseString(AlertsFromStart.get("/users/u-alice/savedsearch")).asJsonObject.getAsJsonArray("items") }
        assertTrue("Alice's alerts: ${alices()}", waitFor(screen) { alices().size() == 1 })
        val saved = alices()[0].asJsonObject
        assertEquals("RENT", saved.getAsJsonObject("filter").get("transactionType").asString)
        assertEquals(bobs.get("lastMatches").asInt, saved.get("lastMatches").asInt)
        // It closes with RESULT_OK, which the results list behind it shows as a saved shared alert.
        assertTrue("the shared alert's screen is still open", waitFor(screen) { screen.isFinishing })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
