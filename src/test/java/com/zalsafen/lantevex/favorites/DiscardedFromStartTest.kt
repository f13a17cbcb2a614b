/*
 * Tests discarded ads in two ways. The first test marks ad 41000100 as discarded for user 1001 on
 * the back end, with RENT in the path. It then walks from the favourites link to the More tab, its
 * discarded entry and the discarded list, where the ad's street must show. The second test works
 * on the DiscardedPropertiesRepository that Koin's global context holds. It checks that two adds
 * and one delete leave the ad not discarded. The constants name the screen each follow step must
 * reach.
 */
package com.zalsafen.lantevex.favorites

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.discard.data.repository.DiscardedPropertiesRepository
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * A logged user who discarded an ad opens the "More" tab from the bottom bar; its discarded
 * entry (PreferencesNavigator, GetDiscardedPropertiesNavigation) opens GetDiscardedPropertiesActivity,
 * which lists the ads that the back-end replacement keeps as discarded for the user.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class DiscardedFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the discarded entry of the More tab lists the user's discarded ads`() {
        val app = AppScreens(application, server.url())
        app.login("alice@example.com", "secret1")
        // Posted after the login and before any screen opens, so the list already holds the ad
        // when the screens ask for it.
        app.post("/users/1001/discarded/41000100/RENT", "{}")
        ShadowChoreographer.setPaused(true)

        var activity = app.follow(app.open("lantevex://favorites"), LISTS)
        val tab = application.getString(com.zalsafen.lantevex.bottombar.R.string.tab_title_account)
        // The tab is found by its title string, so the wait makes sure the bottom bar has drawn it
        // before the click.
        assertTrue(app.waitFor(activity) { tab in app.texts(activity) })
        app.click(activity, tab)
        activity = app.follow(app.nextScreen(activity), MORE)
        val entry = application.getString(com.fenlelia.lantevex.preferences.presentation.R.string.preference_my_ads_discard)
        assertTrue("more: ${app.texts(activity)}", app.waitFor(activity) { entry in app.texts(activity) })

        app.click(activity, entry)
        activity = app.follow(app.nextScreen(activity), DISCARDED)
        // Matching by substring lets a card's text hold more than the street.
        assertTrue("discarded: ${app.texts(activity)}", app.waitFor(activity) { app.texts(activity).any { TITLE in it } })
    }

    @Test
    fun `an ad discarded twice and recovered once no longer reads as discarded`() = runBlocking {
        // The repository comes from Koin's global context, so the test works on the instance the
        // app registered.
        val repository = GlobalContext.get().get<DiscardedPropertiesRepository>()
        val ad = PropertyKeyDomainModel("41000100", OfferType.Rent)
        // Adding the same key twice and deleting it once means a duplicate add must leave nothing
        // behind for the assertion to find.
        repository.addDiscardedProperty("1001", ad)
        repository.addDiscardedProperty("1001", ad)
        repository.deleteDiscardedProperty("1001", ad)
        // The check takes only the key, with no user id.
        assertFalse(repository.isDiscardedProperty(ad))
    }

    companion object {
        private const val LISTS = "com.zalsafen.lantevex.favorites.ui.list.view.FavoritesListsActivity"
        private const val MORE = "com.fenlelia.lantevex.preferences.presentation.PreferencesActivity"
        private const val DISCARDED = "com.zalsafen.lantevex.discard.get.view.GetDiscardedPropertiesActivity"
        private const val TITLE = "Calle de Atocha 13"
    }
}
