package com.zalsafen.lantevex.home

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.commutingtime.presentation.CommutingTimeActivity
import com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity
import com.fenlelia.lantevex.search.presentation.SearchActivity
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.suggest.view.SuggestActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the start: Home's suggest opens the commuting-time search; an address that the back end
 * suggests for the typed text gets its place and the area reachable from it (GET
 * /v1/address/location, /v1/simple-commuting-time); the results button saves that area as the
 * search, and the suggest opens the map with it.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h800dp")
class CommutingTimeFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `an address picked on the commuting-time search becomes the map's search area`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val home = app.follow(app.open("lantevex://home"), HomeActivity::class.java.name)
        assertTrue(app.waitFor(home) { application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText) in app.texts(home) })
        app.click(home, application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText))
        val suggest = app.follow(app.nextScreen(home), SuggestActivity::class.java.name)
        assertTrue(app.waitFor(suggest) { "Commuting time title" in app.texts(suggest) })
        app.click(suggest, "Commuting time title")
        val request = app.nextScreen(suggest)!!
        assertEquals(CommutingTimeActivity::class.java.name, request.component!!.className)

        val commuting = Robolectric.buildActivity(CommutingTimeActivity::class.java, request).setup().get()
        assertTrue(app.waitFor(commuting) { "Location hint" in app.texts(commuting) })
        app.click(commuting, "Location hint")
        assertTrue(app.waitFor(commuting) { app.type(commuting, "atocha") })
        assertTrue(app.waitFor(commuting) { ADDRESS in app.texts(commuting) })
        app.click(commuting, ADDRESS)
        // The landing shows the chosen address and enables the results button.
        assertTrue(app.waitFor(commuting) { ADDRESS in app.texts(commuting) && "Btn display results" in app.texts(commuting) })
        app.click(commuting, "Btn display results")
        assertTrue(app.waitFor(commuting) { commuting.isFinishing })
        assertEquals(CommutingTimeActivity.RESULT_DISPLAY_RESULTS, shadowOf(commuting).resultCode)

        val searchType = runBlocking { GlobalContext.get().get<GetFilterUseCase>().getFilter() }.searchType
        assertTrue(searchType.toString(), searchType is FilterSearchType.CommutingTime)
        with(searchType as FilterSearchType.CommutingTime) {
            assertEquals(ADDRESS, description)
            // The back end's area for 5 minutes on foot: a 16-sided polygon about 417 m round the address.
            assertEquals(16, polygon.coordinates.size)
            val latitudes = polygon.coordinates.map { it.latitude.value }
            assertEquals(0.417, (latitudes.max() - latitudes.min()) / 2 * 111.32, 0.01)
            assertEquals("WALKING", transportMethodCommuting)
        }
        // The suggest gets the screen's answer, as Android hands it back, and opens the map (the
        // compose search screen, which MapNavigation opens while its flag is on, as by default).
        shadowOf(suggest).receiveResult(request, shadowOf(commuting).resultCode, Intent())
        assertEquals(SearchActivity::class.java.name, app.nextScreen(suggest)?.component?.className)
    }

    private companion object {
        const val ADDRESS = "Calle de Atocha 13, 28012 Madrid"
    }
}
