package com.zalsafen.lantevex.tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.FirebasePush
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Push registration from the start: with Home up and a user signed in, Firebase hands the app a
 * new push token as it does when the token changes (to the service that the manifest gives its
 * MESSAGING_EVENT, LantevexFirebaseMessagingService.onNewToken); TokenManagerCallback keeps it and
 * subscribes the user's device with it on the back end (PushNotificationSubscriptionHandler,
 * /v1/subscriptions). A guest's token is kept and not sent.
 * The display of a push is alerts/AlertsPushFromStartTest's.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class PushTokenFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a new push token subscribes the signed-in user's device`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val home = app.follow(app.open("lantevex://home"), HOME)
        FirebasePush.token(application, "tracking-guest-token")
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertTrue(server.subscriptions().isEmpty())

        app.login("alice@example.com", "secret1")
        FirebasePush.token(application, "tracking-new-token")
        assertTrue("subscriptions: ${server.subscriptions()}", app.waitFor(home) {
            server.subscriptions().values.any { "tracking-new-token" in it.toString() }
        })
    }

    companion object {
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
    }
}
