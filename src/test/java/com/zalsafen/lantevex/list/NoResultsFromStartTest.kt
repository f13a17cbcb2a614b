/*
 * Opens a Madrid sale list-search link carrying price_max=1000, waits for the list's no-results
 * view, taps its clear-filters action and builds the list screen that action starts, then checks
 * that the new screen shows ad cards for the link's location and no longer shows the no-results
 * view.
 */
package com.zalsafen.lantevex.list

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * A search with no results: the list of a link whose price bound no ad meets shows the no-results
 * view (PropertiesNoResultsViewModel: the search's filters as chips); clearing the filters opens the
 * list again, which shows the location's ads.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class NoResultsFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a search that finds nothing offers to clear its filters`() {
        val app = AppScreens(application, server.url())
        // Pauses Robolectric's Choreographer before the first screen is built, as the other start
        // tests in this package do before using AppScreens.
        ShadowChoreographer.setPaused(true)
        val list = app.follow(
            app.open("lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Madrid&region_level2=Madrid%20provincia&price_max=1000"),
            PropertiesListActivity::class.java.name
        )
        // waitFor gives up and returns false if the subtitle never appears, so a search that does
        // find ads fails here instead of hanging.
        assertTrue(app.waitFor(list) { "No results properties subtitle" in app.texts(list) })
        val shown = app.texts(list)
        // The shown texts are the failure message, so a missing clear-filters button is easy to
        // diagnose.
        assertTrue(shown.toString(), "No results properties clear filters" in shown)

        app.click(list, "No results properties clear filters")
        // Clearing the filters starts a new screen rather than changing this one; the !! fails the
        // test if nothing was started.
        val again = app.nextScreen(list)!!
        assertEquals(PropertiesListActivity::class.java.name, again.component!!.className)
        // Robolectric does not start activities from intents by itself, so the test builds the new
        // list from that intent and runs setup on it.
        val cleared = Robolectric.buildActivity(PropertiesListActivity::class.java, again).setup().get()
        // A text that ends in the location but is longer than it is an ad card's address, while
        // the bare "Madrid, Madrid provincia" is the toolbar title, which alone would not prove
        // that ads loaded.
        assertTrue(app.waitFor(cleared) { app.texts(cleared).any { it.endsWith("Madrid, Madrid provincia") && it != "Madrid, Madrid provincia" } })
        assertTrue(app.texts(cleared).toString(), "No results properties subtitle" !in app.texts(cleared))
    }
}
