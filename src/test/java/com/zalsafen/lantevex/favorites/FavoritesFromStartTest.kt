/*
 * Runs two checks against the back end provided by WithBackend. The first drives the app from the
 * favourites link through the lists screen and one list's detail, up to the intent for a
 * favourite's detail. The second calls the list detail view model directly, before and after a
 * login. Screens are followed and read through AppScreens; the view model check polls state
 * through shows(), idling the main looper between reads.
 */
package com.zalsafen.lantevex.favorites

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListDetailSuccessState
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListDetailViewModel
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A user logged in through the app opens lantevex://favorites; the launcher routes it through
 * FavoritesNavigation to FavoritesListsActivity, which shows the lists the back-end replacement
 * keeps for the user; a click on a list opens FavoritesListDetailActivity with the favourite's card,
 * and a click on the card opens the favourite's paginated detail (FavoritePropertyDetailNavigation).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class FavoritesFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the favourites link shows the logged user's lists, a list's favourites and a favourite's detail`() {
        val app = AppScreens(application, server.url())
        app.login("alice@example.com", "secret1")
        // Adds property 41000100 to the favourites of user 1001 on the back end, so the list
        // detail has a card to show later.
        app.post("/users/1001/favorites", """{"propertyId":"41000100"}""")
        // Frames come only as the clock moves, so a loading spinner can't hold the main looper.
        ShadowChoreographer.setPaused(true)

        // Follows what the link starts until LISTS is reached; the list named "Favoritos" showing
        // up is taken as the lists having loaded.
        var activity = app.follow(app.open("lantevex://favorites"), LISTS)
        assertTrue("lists: ${app.texts(activity)}", app.waitFor(activity) { "Favoritos" in app.texts(activity) })

        app.click(activity, "Favoritos")
        activity = app.follow(app.nextScreen(activity), LIST)
        assertTrue("list: ${app.texts(activity)}", app.waitFor(activity) { app.texts(activity).any { TITLE in it } })

        // Clicks the first text that contains TITLE, the same one the wait above found.
        app.click(activity, app.texts(activity).first { TITLE in it })
        // Only the class of the next screen's intent is checked; the detail screen itself is never
        // started.
        assertEquals(DETAIL, app.nextScreen(activity)?.component?.className)
    }

    @Test
    fun `a list shown to a guest loads once the guest logs in and it is shown again`() {
        // Taken from the global Koin context with no activity; before this test logs in, the state
        // must settle on UserNotLogged.
        val viewModel = GlobalContext.get().get<FavoritesListDetailViewModel>()
        viewModel.onViewShown(favoritesListId = "default")
        assertTrue("${viewModel.state.value}", viewModel.shows { it == FavoritesListDetailSuccessState.UserNotLogged })

        // After the login the same view model is asked again. Both an empty list and a list with
        // favourites pass, since this test adds none.
        AppScreens(application, server.url()).login("alice@example.com", "secret1")
        viewModel.onViewShown(favoritesListId = "default")
        assertTrue("${viewModel.state.value}", viewModel.shows {
            it is FavoritesListDetailSuccessState.EmptyListDetailSuccess || it is FavoritesListDetailSuccessState.FavoritesDetailSuccess
        })
    }

    /**
     * Polls up to 300 times, each round running 100 ms of main looper time and then sleeping 50 ms
     * of real time. It returns true as soon as `done` accepts the data; a state that is not
     * Success hands null to `done`.
     */
    private fun FavoritesListDetailViewModel.shows(done: (Any?) -> Boolean): Boolean {
        repeat(300) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done((state.value as? BaseViewModel.UiState.Success)?.data)) return true
            Thread.sleep(50)
        }
        return false
    }

    companion object {
        private const val LISTS = "com.zalsafen.lantevex.favorites.ui.list.view.FavoritesListsActivity"
        private const val LIST = "com.zalsafen.lantevex.favorites.ui.list.view.FavoritesListDetailActivity"
        private const val DETAIL = "com.zalsafen.lantevex.favorites.ui.detail.view.PaginatedFavoriteDetailActivity"
        private const val TITLE = "Calle de Atocha 13"
    }
}
