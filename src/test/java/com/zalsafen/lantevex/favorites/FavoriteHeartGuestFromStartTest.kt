package com.zalsafen.lantevex.favorites

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.favoriteicon.ui.components.FAVORITE_ICON_TEST_TAG
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import java.net.URL

/**
 * For a guest: the heart on a results card asks the guest to sign in first (the sign-in screen
 * opens for a result, on its favourites benefits page) and saves nothing yet. The view model replays
 * the tap once the sign-in answers.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class FavoriteHeartGuestFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a guest's heart opens the favourites benefits page`() {
        val app = AppScreens(application, server.url())
        // As on a device with Play services, Firebase hands the app its push token, which the
        // login's push registration sends.
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("favorites-device-token")
        ShadowChoreographer.setPaused(true)

        val list = app.follow(app.open(LINK), LIST)
        assertTrue("list: ${app.texts(list)}", app.waitFor(list) { app.tagged(list, FAVORITE_ICON_TEST_TAG).isNotEmpty() })
        while (shadowOf(list).nextStartedActivityForResult != null) Unit
        app.tap(list, FAVORITE_ICON_TEST_TAG)
        var request: ShadowActivity.IntentForResult? = null
        assertTrue(app.waitFor(list) { shadowOf(list).nextStartedActivityForResult?.also { request = it } != null })
        assertEquals(AUTH, request!!.intent.component?.className)
        assertEquals("a guest's favourite waits for the sign-in", 0, favoriteCount())

        val auth = Robolectric.buildActivity(Class.forName(AUTH).asSubclass(Activity::class.java), request!!.intent).setup().get()
        val title = application.getString(BenefitsType.FAVORITE.uiModel.title)
        assertTrue("benefits: ${app.texts(auth)}", app.waitFor(auth) { title in app.texts(auth) })
    }

    private fun favoriteCount() = backend("/users/1001/favorites").split("\"favoriteUId\"").size - 1

    private fun backend(path: String) = URL(server.url() + path).readText()

    companion object {
        private const val LINK = "lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Madrid&region_level2=Madrid%20provincia"
        private const val AUTH = "com.zalsafen.lantevex.account.view.ui.AuthActivity"
        private const val LIST = "com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity"

        @BeforeClass
        @JvmStatic
        fun printUncaught() {
            // Crashlytics, which the app starts, ends the process on a crash when no handler is set.
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                println("uncaught in $thread: $error")
                error.printStackTrace(System.out)
            }
        }
    }
}
