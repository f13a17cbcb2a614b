package com.zalsafen.lantevex.alerts

import android.content.Intent
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A shared alert: the link that Bob's alerts screen shares (DemandsViewModel's
 * .../alertemail?...&isShareAlert=true, on the host that it names, which the manifest routes to the
 * launcher) opens the results list, which opens the shared alert's screen with the alert read from
 * the back end by its hash; saving it gives Alice the same alert.
 */
@Config(qualifiers = "w411dp-h891dp")
class SharedAlertFromStartTest : AlertsFromStart() {

    @Test
    fun `a shared alert's link shows the alert and saves it for the signed-in user`() {
        val bobs = JsonParser.parseString(AlertsFromStart.post("/users/u-bob/savedsearch", """{"filter":{"transactionType":"RENT","latitude":0,"longitude":0,"locations":{"country":724,"countryDesc":"","level2Id":8,"level2_Province_Desc":"","level5Id":19,"level5_Municipality_Desc":"","level7Id":0,"level7_District_Desc":"","level8Id":0,"level8_Neighborhood_Desc":"","locationListFormat":[]}},"customTitle":"Alquiler en Barcelona"}""")).asJsonObject
        // The alerts' share (ShareAlertsFeature), on as the remote flags turn it on.
        loadKoinModules(module {
            single<FeatureFlagRunner> {
                object : FeatureFlagRunner {
                    override fun isFlagEnabled(featureFlag: FeatureFlag): Boolean =
                        featureFlag.name == "ff_android_share_alerts_feature" || featureFlag.defaultValue
                }
            }
        })
        signIn("bob@example.com", "secret2")
        val alerts = open("lantevex://savedsearches")
        assertTrue("the screen shows ${texts(alerts.window.decorView)}", waitFor(alerts) { "Alquiler en Barcelona" in it })
        clickTag(alerts, "DemandMenuButton")
        assertTrue(waitForAll(alerts) { "Delete demand modal share alert" in it })
        click(alerts, "Delete demand modal share alert")
        val shared = nextStarted(alerts).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
        val link = Regex("https://\\S+").find(shared)?.value ?: throw AssertionError("no link in: $shared")
        assertTrue(link, "hash=${bobs.get("hashId").asString}" in link)

        signIn("alice@example.com", "secret1")
        val screen = open(link)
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
