package com.zalsafen.lantevex.p07

import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * J21, editing an alert's filters from the alerts link (lantevex://savedsearches): the card's menu
 * opens the alert's edition screen on the filters form (res/raw/filter_form_new.json), filled from
 * the alert that the back end keeps (its operation and its place).
 */
@Config(qualifiers = "w411dp-h2400dp")
class AlertEditFromStartTest : AlertsFromStart() {

    @Test
    fun `the edit row opens the alert's filters`() {
        val saved = AlertsFromStart.post("/users/u-bob/savedsearch", """{"filter":{"transactionType":"SALE","latitude":0,"longitude":0,"locations":{"country":724,"countryDesc":"España","level2Id":28,"level2_Province_Desc":"Madrid","level5Id":0,"level5_Municipality_Desc":"","level7Id":0,"level7_District_Desc":"","level8Id":0,"level8_Neighborhood_Desc":"","locationListFormat":[]}},"customTitle":"Pisos en Madrid","channels":["PUSH"]}""")
        assertTrue(JsonParser.parseString(saved).asJsonObject.has("id"))
        signIn("bob@example.com", "secret2")
        val screen = open("lantevex://savedsearches")
        assertTrue("the screen shows ${texts(screen.window.decorView)}", waitFor(screen) { "Pisos en Madrid" in it })

        clickTag(screen, "DemandMenuButton")
        assertTrue(waitForAll(screen) { "Demand edition title" in it })
        click(screen, "Demand edition title")
        val edition = follow(nextStarted(screen))
        assertTrue("the edition shows ${texts(edition.window.decorView)}", waitFor(edition) {
            it.containsAll(listOf("Operation", "Buy", "Property type", "Price", "Maximum", "Location", "Madrid", "Demand edition ok button"))
        })
    }
}
