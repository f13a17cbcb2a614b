package com.zalsafen.lantevex.tracking

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Tracking from the start: the application's loader starts the app's analytics (Segment under
 * the app's write key, through the connection factory that points at the back end); opening a
 * campaign link (`stc`) tracks "Deep Link Opened" with the campaign, the site and the vertical the
 * analytics configuration adds, and Segment's upload (it flushes every 30 seconds) brings it to the
 * back end's Segment replacement. The app holds the network permissions that its manifest asks for
 * (InstalledAppPermissions), as an installed app does: Segment refuses to start without INTERNET.
 * The HTTP inspector is the library's no-op: nothing records the app's calls.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class, InstalledAppPermissions::class])
class AnalyticsUploadFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a campaign link's opening reaches the analytics back end`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        app.follow(app.open("lantevex://home?stc=mail-01"), HOME)

        // Segment's flush runs on its own timer, in real time.
        val deadline = System.currentTimeMillis() + 90_000
        while (opened() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        val event = opened()
        assertTrue("uploaded: ${server.segmentEvents().map { it.get("event") }}", event != null)
        val properties = event!!.getAsJsonObject("properties")
        assertEquals("mail-01", properties.get("stc").asString)
        assertEquals("lantevex", properties.get("site").asString)
        assertEquals("real_estate", properties.get("vertical").asString)
        assertTrue(properties.get("url").asString.startsWith("lantevex://home"))
        assertEquals("YOUR_SEGMENT_API_KEY", event.get("writeKey").asString)
        // This build is not debuggable: Chucker's no-op records no HTTP call and opens no channel for its notifications.
        assertEquals(null, application.getSystemService(NotificationManager::class.java).getNotificationChannel("chucker_transactions"))
    }

    private fun opened() = server.segmentEvents().firstOrNull { it.get("event")?.asString == "Deep Link Opened" }

    private companion object {
        const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
    }
}
