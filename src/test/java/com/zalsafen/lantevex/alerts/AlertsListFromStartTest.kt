package com.zalsafen.lantevex.alerts

import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The alerts list: Bob signs in, and the alerts link (lantevex://savedsearches) goes from the
 * launcher to the alerts screen, which shows the saved search that he keeps on the back end.
 */
class AlertsListFromStartTest : AlertsFromStart() {

    @Test
    fun `the alerts link shows the signed-in user's saved searches`() {
        AlertsFromStart.post("/users/u-bob/savedsearch", """{"filter":{"transactionType":"SALE","latitude":0,"longitude":0,"locations":{"country":724,"countryDesc":"España","level2Id":28,"level2_Province_Desc":"Madrid","level5Id":0,"level5_Municipality_Desc":"","level7Id":0,"level7_District_Desc":"","level8Id":0,"level8_Neighborhood_Desc":"","locationListFormat":[]}},"customTitle":"Pisos en Madrid"}""")
        signIn("bob@example.com", "secret2")
        val activity = open("lantevex://savedsearches")
        val shown = waitFor(activity) { "Pisos en Madrid" in it }
        assertTrue("the screen shows ${texts(activity.window.decorView)}", shown)
    }
}
