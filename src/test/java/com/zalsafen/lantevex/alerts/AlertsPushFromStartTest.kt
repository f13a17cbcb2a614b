package com.zalsafen.lantevex.alerts

import com.zalsafen.lantevex.start.FirebasePush
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An alert's push and its new matches: the alerts server's push, delivered as Firebase
 * delivers it, reaches the app's Firebase messaging service, which shows the alert's notification;
 * its tap goes through Home to the alerts screen, which opens the matches screen of the alert with
 * the pushed ads, read from the back end.
 */
// A phone's screen: on Robolectric's default one (470dp high) the signed-in home's sheet, which the
// tap opens first, takes a negative peek height, and the matches list lays out no card.
@Config(qualifiers = "w411dp-h891dp")
class AlertsPushFromStartTest : AlertsFromStart() {

    @Test
    fun `an alert push shows a notification that opens the alert's new matches`() {
        val saved = AlertsFromStart.post("/users/u-alice/savedsearch", """{"filter":{"transactionType":"SALE","latitude":0,"longitude":0},"customTitle":"Pisos en venta"}""")
        val savedSearchId = com.google.gson.JsonParser.parseString(saved).asJsonObject.get("id").asString
        signIn("alice@example.com", "secret1")
        // The user allowed the app's notifications.
        shadowOf(application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // A saved search's push, as the alerts server sends it: two new ads of the alert.
        FirebasePush.message(application, mapOf(
            "push_type" to "alerts",
            "pushType" to "SAVED_SEARCH",
            "propertyCount" to "2",
            "savedSearches" to """[{"savedSearchId":"$savedSearchId","transactionTypeId":1,"matches":[{"propertyId":41000107,"matchType":"NEW","matchedAt":"2026-12-15T08:00:00Z"},{"propertyId":41000114,"matchType":"NEW","matchedAt":"2026-12-15T08:00:00Z"}]}]""",
        ))
        val notification = waitForNotification()
        assertTrue("no notification was shown", notification != null)
        val tap = shadowOf(notification!!.contentIntent).savedIntent
        val activity = follow(tap)
        // The matches screen of the alert, with the first of the pushed ads (the list pages them).
        val shown = waitFor(activity) { texts -> "Pisos en venta" in texts && texts.any { "Calle de Serrano 12" in it } }
        assertTrue("${activity.javaClass.name} shows ${texts(activity.window.decorView)}", shown)
    }
}
