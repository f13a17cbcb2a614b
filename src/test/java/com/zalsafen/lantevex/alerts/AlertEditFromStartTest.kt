package com.zalsafen.lantevex.alerts

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalsafen.lantevex.start.all
import com.zalsafen.lantevex.start.roots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Editing an alert's filters from the alerts link (lantevex://savedsearches): the card's menu
 * opens the alert's edition screen on the filters form (res/raw/filter_form_new.json), filled from
 * the alert that the back end keeps; Bob sets a maximum price and saves, and the back end keeps the
 * alert with that price, its title and channels. (The app edits alerts down to a municipality: this one is the city's.)
 */
@Config(qualifiers = "w411dp-h2400dp")
class AlertEditFromStartTest : AlertsFromStart() {

    private fun alert(id: String): JsonObject? = AlertsFromStart.get("/users/u-bob/savedsearch").let {
        JsonParser.parseString(it).asJsonObject.getAsJsonArray("items").map { e -> e.asJsonObject }.firstOrNull { a -> a.get("id").asString == id }
    }

    @Test
    fun `an alert's price is edited and saved`() {
        val saved = AlertsFromStart.post("/users/u-bob/savedsearch", """{"filter":{"transactionType":"SALE","latitude":0,"longitude":0,"locations":{"country":724,"countryDesc":"España","level2Id":28,"level2_Province_Desc":"Madrid","level5Id":28079,"level5_Municipality_Desc":"Madrid","level7Id":0,"level7_District_Desc":"","level8Id":0,"level8_Neighborhood_Desc":"","locationListFormat":[]}},"customTitle":"Pisos en Madrid","channels":["PUSH"]}""")
        val id = JsonParser.parseString(saved).asJsonObject.get("id").asString
        signIn("bob@example.com", "secret2")
        val screen = open("lantevex://savedsearches")
        assertTrue("the screen shows ${texts(screen.window.decorView)}", waitFor(screen) { "Pisos en Madrid" in it })

        clickTag(screen, "DemandMenuButton")
        assertTrue(waitForAll(screen) { "Demand edition title" in it })
        click(screen, "Demand edition title")
        val edition = follow(nextStarted(screen))
        assertTrue("the edition shows ${texts(edition.window.decorView)}", waitFor(edition) {
            it.containsAll(listOf("Operation", "Buy", "Property type", "Price", "Maximum", "Location", "Madrid"))
        })

        // The price's maximum: the second dropdown that shows "Any" (the price's minimum, then its
        // maximum), then 300,000 in its list.
        var dropdowns = 0
        click(edition) { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.EditableText)?.text == "Any" && ++dropdowns == 2
        }
        assertTrue(waitForAll(edition) { "300,000" in it })
        click(edition, "300,000")
        // The form takes the value off the main thread; the screen then shows it as the maximum.
        assertTrue(waitFor(edition) {
            roots(edition.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "300,000" }
        })
        click(edition, "Demand edition ok button")
        assertTrue("the edition ended with ${shadowOf(edition).resultCode}", waitFor(edition) { edition.isFinishing })
        val filter = alert(id)!!.getAsJsonObject("filter")
        assertEquals("the back end keeps $filter", 300000, filter.get("priceTo")?.asInt)
        assertEquals("SALE", filter.get("transactionType").asString)
        // The edition sends the filter alone: the alert keeps its title and channels.
        assertEquals("Pisos en Madrid", alert(id)!!.get("customTitle").asString)
        assertEquals("[\"PUSH\"]", alert(id)!!.get("channels").toString())
    }
}

/** The edition of an alert kept on a province alone (a class of its own: one start per JVM, see AlertsFromStart). */
@Config(qualifiers = "w411dp-h2400dp")
class AlertEditProvinceFromStartTest : AlertsFromStart() {

    @Test
    fun `an alert on a province alone opens its edition at the province's level`() {
        AlertsFromStart.post("/users/u-bob/savedsearch", """{"filter":{"transactionType":"SALE","latitude":0,"longitude":0,"locations":{"country":724,"countryDesc":"España","level2Id":28,"level2_Province_Desc":"Madrid","level5Id":0,"level5_Municipality_Desc":"","level7Id":0,"level7_District_Desc":"","level8Id":0,"level8_Neighborhood_Desc":"","locationListFormat":[]}},"customTitle":"Pisos en la provincia"}""")
        signIn("bob@example.com", "secret2")
        val screen = open("lantevex://savedsearches")
        assertTrue("the screen shows ${texts(screen.window.decorView)}", waitFor(screen) { "Pisos en la provincia" in it })

        clickTag(screen, "DemandMenuButton")
        assertTrue(waitForAll(screen) { "Demand edition title" in it })
        click(screen, "Demand edition title")
        val edition = follow(nextStarted(screen))
        // The location's button offers the level below a province: its zones.
        assertTrue("the edition shows ${texts(edition.window.decorView)}", waitFor(edition) {
            it.containsAll(listOf("Location", "Madrid", "Filter show sublevel zones"))
        })
    }
}
