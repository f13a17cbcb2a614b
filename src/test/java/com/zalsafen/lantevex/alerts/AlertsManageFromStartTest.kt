package com.zalsafen.lantevex.alerts

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalsafen.lantevex.start.all
import com.zalsafen.lantevex.start.roots
import com.zalsafen.lantevex.start.semantics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Managing an alert from the alerts link (lantevex://savedsearches): Bob renames his alert from
 * its card's menu, switches its e-mail channel, sets it to daily on the frequency screen and
 * deletes it; each change reaches the back end.
 */
@Config(qualifiers = "w411dp-h891dp")
class AlertsManageFromStartTest : AlertsFromStart() {

    private fun alert(id: String): JsonObject? = AlertsFromStart.get("/users/u-bob/savedsearch").let {
        JsonParser.parseString(it).asJsonObject.getAsJsonArray("items").map { e -> e.asJsonObject }.firstOrNull { a -> a.get("id").asString == id }
    }

    /** The state that the card's channel row labelled [label] announces (its switch row, not the switch). */
    private fun channel(screen: Activity, label: String): ToggleableState? =
        roots(screen.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .lastOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && label in semantics(it) }
            ?.config?.getOrNull(SemanticsProperties.ToggleableState)

    @Test
    fun `an alert is renamed, its channel and frequency set and it is deleted`() {
        val saved = AlertsFromStart.post("/users/u-bob/savedsearch", """{"filter":{"transactionType":"SALE","latitude":0,"longitude":0,"locations":{"country":724,"countryDesc":"España","level2Id":28,"level2_Province_Desc":"Madrid","level5Id":0,"level5_Municipality_Desc":"","level7Id":0,"level7_District_Desc":"","level8Id":0,"level8_Neighborhood_Desc":"","locationListFormat":[]}},"customTitle":"Pisos en Madrid","channels":["PUSH","EMAIL"]}""")
        val id = JsonParser.parseString(saved).asJsonObject.get("id").asString
        signIn("bob@example.com", "secret2")
        val screen = open("lantevex://savedsearches")
        assertTrue("the screen shows ${texts(screen.window.decorView)}", waitFor(screen) { "Pisos en Madrid" in it })

        // Rename: the card's menu, its rename row, a new title in the sheet.
        clickTag(screen, "DemandMenuButton")
        assertTrue(waitForAll(screen) { "Demands edit alert title button" in it })
        click(screen, "Demands edit alert title button")
        assertTrue(waitForAll(screen) { "Demand rename alert description" in it })
        type(screen, "Mi piso en Madrid")
        click(screen, "Demand edition ok button")
        assertTrue("the back end keeps ${alert(id)}", waitFor(screen) { alert(id)!!.get("customTitle").asString == "Mi piso en Madrid" })
        assertTrue("the screen shows ${texts(screen.window.decorView)}", waitFor(screen) { "Mi piso en Madrid" in it })

        // The e-mail channel: its switch row on the card, which announces the channel's state.
        assertTrue("the e-mail row announces ${channel(screen, "Demand cards email notifications")}",
            waitFor(screen) { channel(screen, "Demand cards email notifications") == ToggleableState.On })
        click(screen, "Demand cards email notifications")
        assertTrue(waitFor(screen) { alert(id)!!.get("channels").toString() == "[\"PUSH\"]" })
        assertTrue("the e-mail row announces ${channel(screen, "Demand cards email notifications")}",
            waitFor(screen) { channel(screen, "Demand cards email notifications") == ToggleableState.Off })

        // Frequency: the menu's frequency row opens the frequency screen, where daily is chosen.
        clickTag(screen, "DemandMenuButton")
        assertTrue(waitForAll(screen) { "Delete demand modal description button1" in it })
        click(screen, "Delete demand modal description button1")
        val frequencyScreen = follow(nextStarted(screen))
        assertTrue("the screen shows ${texts(frequencyScreen.window.decorView)}", waitFor(frequencyScreen) { "Frequency daily" in it })
        click(frequencyScreen, "Frequency daily")
        click(frequencyScreen, "Demand edition ok button")
        assertTrue("notification: ${alert(id)}", waitFor(frequencyScreen) { alert(id)!!.toString().contains("daily") })

        // Delete: the menu's delete row and the confirmation.
        clickTag(screen, "DemandMenuButton")
        assertTrue(waitForAll(screen) { "Demand created cancel button" in it })
        click(screen, "Demand created cancel button")
        assertTrue(waitForAll(screen) { "Delete demand modal ok button" in it })
        click(screen, "Delete demand modal ok button")
        assertTrue("the alert is still on the back end", waitFor(screen) { alert(id) == null })
        assertTrue("the screen shows ${texts(screen.window.decorView)}", waitFor(screen) { "Mi piso en Madrid" !in it })
    }
}
