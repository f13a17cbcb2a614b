package com.zalsafen.lantevex.favorites

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import com.zalsafen.lantevex.property.R as PropertyR
import java.net.URL

/**
 * A list shared by its link: the back end gives each list of the user a link (the list's
 * share option hands it to other apps); the shared list screen, opened with that link, shows the
 * list's favourites from the back end, and a card opens the favourite's detail in the shared list's
 * paginated detail (FavoritesSharedListNavigator, PaginatedSharedFavoriteDetailActivity).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class FavoritesSharedListFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a list's shared link shows its favourites and a card opens the favourite's detail`() {
        val app = AppScreens(application, server.url())
        app.post("/users/1001/favorites", """{"propertyId":"41000100"}""")
        val lists = JsonParser.parseString(URL(server.url() + "/users/1001/favoritesLists").readText()).asJsonObject
        val link = lists.getAsJsonArray("favoritesLists")[0].asJsonObject.get("sharedUrl").asString
        ShadowChoreographer.setPaused(true)

        val shared = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(application, SHARED)
        val list = app.follow(shared, SHARED)
        assertTrue("shared: ${app.texts(list)}", app.waitFor(list) { app.texts(list).any { TITLE in it } })
        assertTrue(app.texts(list).toString(), "1.660 €/mes" in app.texts(list))

        app.click(list, app.texts(list).first { TITLE in it })
        val detail = app.follow(app.nextScreen(list), DETAIL)
        val sections = detail.findViewById<RecyclerView>(PropertyR.id.detail_items)!!
        // The back end's ad: its sections fill the detail and its price heads it.
        assertTrue(app.waitFor(detail) { (sections.adapter?.itemCount ?: 0) > 0 })
        // The list lays out its sections as it scrolls.
        assertTrue(app.texts(detail).toString(), (0 until sections.adapter!!.itemCount).any { position ->
            sections.scrollToPosition(position)
            app.waitFor(detail) { true }
            "1.660 €/mes" in app.texts(detail)
        })
        assertTrue(app.texts(detail).toString(), "1/1" in app.texts(detail))
    }

    companion object {
        private const val SHARED = "com.zalsafen.lantevex.sharedfavoritesui.list.FavoritesSharedListActivity"
        private const val DETAIL = "com.zalsafen.lantevex.sharedfavoritesui.detail.PaginatedSharedFavoriteDetailActivity"
        private const val TITLE = "Calle de Atocha 13"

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
