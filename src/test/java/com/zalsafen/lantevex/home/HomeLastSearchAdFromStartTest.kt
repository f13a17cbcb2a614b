package com.zalsafen.lantevex.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.navigation.property.model.PropertyDetailArguments
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * An ad of Home's last search: the search of a list-search link becomes Home's last search, whose
 * newest ad Home shows; tapping it opens the detail of that ad. A class of its own: after a search
 * screen, Home's content does not come again in the same JVM (HomeSearchJobsTest).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeLastSearchAdFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the last search's newest ad on Home opens its own detail`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        app.follow(app.open("lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Madrid&region_level2=Madrid%20provincia"), LIST)
        val home = app.follow(app.open("lantevex://home"), HOME)
        assertTrue(app.texts(home).toString(), app.waitFor(home) { app.texts(home).any { "Calle de Serrano 52" in it } })
        app.click(home, app.texts(home).first { "Calle de Serrano 52" in it })

        // The detail is asked for that ad, by its key, and shows it.
        val detail = app.follow(app.nextScreen(home), DETAIL)
        val arguments = detail.intent.getParcelableExtra<PropertyDetailArguments>("arguments")
        assertEquals("41000212", (arguments as? PropertyDetailArguments.WithKey)?.propertyKeyDomainModel?.propertyId)
        assertTrue(app.texts(detail).toString(), app.waitFor(detail) { "599.000 €" in app.texts(detail) })
    }

    private companion object {
        const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
        const val LIST = "com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity"
        const val DETAIL = "com.zalsafen.lantevex.property.view.ui.PropertyDetailActivity"
    }
}
