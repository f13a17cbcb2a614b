package com.zalsafen.lantevex.favorites

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.favoriteicon.ui.components.FAVORITE_ICON_TEST_TAG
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
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.net.URL

/**
 * A signed-in user on the results list of a list-search link taps a card's heart: the back end
 * keeps the ad as the user's favourite and the app offers the lists to assign it to. Tapped again,
 * a favourite that a list of the user's holds asks for confirmation, whose other button takes it out
 * of the lists the user picks; a favourite in no list of the user's goes at once.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class FavoriteHeartFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the heart on a results card saves the ad, assigns it to lists and removes it`() {
        val app = AppScreens(application, server.url())
        app.login("alice@example.com", "secret1")
        app.post("/users/1001/favoritesLists", """{"title":"Para visitar"}""")
        ShadowChoreographer.setPaused(true)

        val list = app.follow(app.open(LINK), LIST)
        assertTrue("list: ${app.texts(list)}", app.waitFor(list) { app.tagged(list, FAVORITE_ICON_TEST_TAG).isNotEmpty() })
        assertEquals("no favourites yet", 0, favoriteCount())

        // The heart saves the ad and opens the lists to assign it to: the default one and the user's.
        app.tap(list, FAVORITE_ICON_TEST_TAG)
        assertTrue(backend("/users/1001/favorites"), app.waitFor(list) { favoriteCount() == 1 })
        val assign = app.nextScreen(list)!!
        val lists = app.follow(assign, ASSIGN)
        assertTrue(app.texts(lists).toString(), app.waitFor(lists) { app.texts(lists).containsAll(listOf("Favoritos", "Para visitar")) })
        app.click(lists, "Para visitar")
        app.click(lists, "Favorites list confirm save favorite assignation")
        assertTrue(app.texts(lists).toString(), app.waitFor(lists) { lists.isFinishing })
        val favorite = Regex(""""favoriteUId":"([^"]+)"""").find(backend("/users/1001/favorites"))!!.groupValues[1]
        val assigned = backend("/users/1001/favorites/$favorite/favoritesLists")
        assertTrue(assigned, """"title":"Para visitar","favoritesListType":"MANUAL"""" in assigned && """"assignedFavorite":false""" !in assigned)

        // Back on the list the card's heart is on and the assignation is confirmed.
        shadowOf(list).receiveResult(assign, shadowOf(lists).resultCode, shadowOf(lists).resultIntent)
        assertTrue(app.waitFor(list) { heartOn(app, list) && "Favorite multiple assignations success feedback" in app.texts(list) })

        // A favourite in a list of the user's is removed only once the user confirms it; the other
        // button of the confirmation takes it out of some lists only.
        app.tap(list, FAVORITE_ICON_TEST_TAG)
        assertTrue(app.waitFor(list) { "Favorite confirm remove modal title" in app.dialogTexts() })
        assertEquals(1, favoriteCount())
        app.click(list, "Favorite confirm remove modal button cancel")
        val partial = app.nextScreen(list)!!
        val edit = app.follow(partial, EDIT)
        assertTrue(app.texts(edit).toString(), app.waitFor(edit) { "Para visitar" in app.texts(edit) })
        app.click(edit, "Para visitar")
        assertTrue(app.texts(edit).toString(), app.waitFor(edit) { SAVE in app.texts(edit) })
        app.click(edit, SAVE)
        assertTrue(app.texts(edit).toString(), app.waitFor(edit) { edit.isFinishing })
        val left = backend("/users/1001/favorites/$favorite/favoritesLists")
        assertTrue(left, """"title":"Para visitar","favoritesListType":"MANUAL","countFavorites":0""" in left)
        assertEquals(1, favoriteCount())
        shadowOf(list).receiveResult(partial, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)

        // In no list of the user's any more, the favourite goes at the next tap, with no question.
        assertTrue(app.waitFor(list) { heartOn(app, list) })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        app.tap(list, FAVORITE_ICON_TEST_TAG)
        assertTrue(backend("/users/1001/favorites"), app.waitFor(list) { favoriteCount() == 0 && !heartOn(app, list) })
        assertTrue(app.dialogTexts().toString(), "Favorite confirm remove modal title" !in app.dialogTexts())

        // The heart's click action, which an accessibility service runs, saves the ad as the tap does.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        app.tagged(list, FAVORITE_ICON_TEST_TAG).first().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(backend("/users/1001/favorites"), app.waitFor(list) { favoriteCount() == 1 })
    }

    private fun heartOn(app: AppScreens, list: android.app.Activity) =
        app.tagged(list, FAVORITE_ICON_TEST_TAG).first().config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On

    private fun favoriteCount() = backend("/users/1001/favorites").split("\"favoriteUId\"").size - 1

    private fun backend(path: String) = URL(server.url() + path).readText()

    companion object {
        private const val LINK = "lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Madrid&region_level2=Madrid%20provincia"
        private const val ASSIGN = "com.zalsafen.lantevex.favorites.ui.list.view.FavoriteNewAssignationActivity"
        private const val SAVE = "Favorites list confirm save favorite assignation"
        private const val EDIT = "com.zalsafen.lantevex.favorites.ui.list.view.FavoriteAssignationActivity"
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
