package com.zalsafen.lantevex.favorites

import android.app.Application
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconComposeViewComponent
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.net.URL
import com.zalsafen.lantevex.property.R as PropertyR

/**
 * From the ad detail: a signed-in user opens an ad by its detail link and taps the heart in the
 * detail's toolbar; the back end keeps the ad as the user's favourite and the app offers the lists
 * to assign it to. A second tap on the heart of a favourite that no list of the user's holds
 * removes it at once.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class FavoriteDetailHeartFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the heart of the detail saves the ad as a favourite and a second tap removes it`() {
        val app = AppScreens(application, server.url())
        app.login("alice@example.com", "secret1")
        ShadowChoreographer.setPaused(true)

        val detail = app.follow(app.open("lantevex://propertydetail?url=" + Uri.encode("https://www.lantevex.es/inmueble/41000100/")), DETAIL)
        val heart = { detail.findViewById<FavoriteIconComposeViewComponent?>(PropertyR.id.button_favorites) }
        val sections = detail.findViewById<RecyclerView>(PropertyR.id.detail_items)!!
        assertTrue(app.waitFor(detail) { (sections.adapter?.itemCount ?: 0) > 0 && heart()?.favoriteIconButtonUiModel is FavoriteIconButtonUiModel.UnSelected })
        // The icon shows its model from the next frame on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        app.clickIn(heart()!!)
        assertTrue(backend("/users/1001/favorites"), app.waitFor(detail) { favoriteCount() == 1 })
        assertTrue("41000100" in backend("/users/1001/favorites"))
        assertEquals(ASSIGN, app.nextScreen(detail)?.component?.className)
        assertTrue(heart()!!.favoriteIconButtonUiModel is FavoriteIconButtonUiModel.Selected)

        // The icon takes one tap in 400 ms; a user's second tap comes later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        app.clickIn(heart()!!)
        assertTrue(backend("/users/1001/favorites"), app.waitFor(detail) { favoriteCount() == 0 })
        assertTrue(app.waitFor(detail) { heart()!!.favoriteIconButtonUiModel is FavoriteIconButtonUiModel.UnSelected })
    }

    private fun favoriteCount() = backend("/users/1001/favorites").split("\"favoriteUId\"").size - 1

    private fun backend(path: String) = URL(server.url() + path).readText()

    companion object {
        private const val ASSIGN = "com.zalsafen.lantevex.favorites.ui.list.view.FavoriteNewAssignationActivity"
        private const val DETAIL = "com.zalsafen.lantevex.property.ui.screen.LegacySingleDetailActivity"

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
