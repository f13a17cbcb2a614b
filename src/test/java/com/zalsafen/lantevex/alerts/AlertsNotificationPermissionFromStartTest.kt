package com.zalsafen.lantevex.alerts

import android.app.NotificationManager
import android.provider.Settings
import com.fenlelia.lantevex.alerts.ui.components.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The notification-permission prompt: Bob has switched off the app's notifications; the alerts
 * screen (Home's alerts tab) shows his saved searches under the sheet that asks him to switch
 * them on, whose button opens the app's page of the system settings.
 */
class AlertsNotificationPermissionFromStartTest : AlertsFromStart() {

    @Test
    fun `with notifications off the alerts screen offers them and opens the app's settings`() {
        shadowOf(application.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        AlertsFromStart.post("/users/u-bob/savedsearch", """{"filter":{"transactionType":"SALE","latitude":0,"longitude":0,"locations":{"country":724,"countryDesc":"España","level2Id":28,"level2_Province_Desc":"Madrid","level5Id":0,"level5_Municipality_Desc":"","level7Id":0,"level7_District_Desc":"","level8Id":0,"level8_Neighborhood_Desc":"","locationListFormat":[]}},"customTitle":"Pisos en Madrid"}""")
        signIn("bob@example.com", "secret2")
        // The bottom bar's alerts tab opens the screen with no link or push arguments, which is when it asks.
        val home = open("lantevex://home")
        click(home, application.getString(com.fenlelia.lantevex.bottombar.R.string.tab_title_alerts))
        val activity = follow(nextStarted(home))
        val title = application.getString(R.string.demand_notification_permission_modal_title)
        val activate = application.getString(R.string.demand_notification_permission_modal_positive_button)
        val shown = waitForAll(activity) { "Pisos en Madrid" in it && title in it && activate in it }
        assertTrue("the screen shows ${texts(activity.window.decorView)}", shown)

        click(activity, activate)

        val settings = nextStarted(activity)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${application.packageName}", settings.dataString)
    }
}
