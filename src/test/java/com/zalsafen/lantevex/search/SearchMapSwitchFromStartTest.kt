package com.zalsafen.lantevex.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity
import com.fenlelia.lantevex.map.presentation.LantevexMapSuccess
import com.fenlelia.lantevex.map.presentation.LantevexMapViewModel
import com.fenlelia.lantevex.search.presentation.SearchActivity
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.suggest.view.SuggestActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the start, with no map SDK (as the start runs the app): the results list of a place
 * switches to the compose search screen, which searches the stored place and shows its filters bar;
 * its camera waits for the map, which never loads here.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class SearchMapSwitchFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the list's map switch opens the search screen on the stored place`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val home = app.follow(app.open("lantevex://home"), HomeActivity::class.java.name)
        assertTrue(app.waitFor(home) { application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText) in app.texts(home) })
        app.click(home, application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText))
        val suggest = app.follow(app.nextScreen(home), SuggestActivity::class.java.name)
        assertTrue(app.waitFor(suggest) { app.type(suggest, "Barcelona") })
        // The place opens its zones, led by the whole place, which opens the list.
        assertTrue(app.waitFor(suggest) { "Barcelona provincia" in app.texts(suggest) })
        val places = app.texts(suggest)
        app.click(suggest, "Barcelona provincia")
        assertTrue(app.waitFor(suggest) { app.texts(suggest) != places && "Barcelona provincia" in app.texts(suggest) })
        app.click(suggest, "Barcelona provincia")
        val list = app.follow(app.nextScreen(suggest), PropertiesListActivity::class.java.name)
        val mapWord = application.getString(com.zalsafen.lantevex.properties.R.string.switchSearchTypeBar_map)
        assertTrue(app.waitFor(list) { mapWord in app.texts(list) })
        app.click(list, mapWord)
        val search = app.follow(app.nextScreen(list), SearchActivity::class.java.name) as SearchActivity

        // The map's view model searches the stored place; its camera move waits for the map.
        val mapViewModel = search.viewModelStore.keys().map { search.viewModelStore[it] }
            .filterIsInstance<LantevexMapViewModel>().single()
        assertTrue(app.waitFor(search) { ((mapViewModel.state.value as? UiState.Success)?.data as? LantevexMapSuccess.PropertiesObtained) != null })
        assertTrue(app.waitFor(search) { "Filters" in app.texts(search) })
        assertFalse(search.isFinishing)
    }
}
