package com.zalsafen.lantevex.account

import android.app.Application
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the start: the bottom bar's More tab opens the settings, whose additional
 * services entry opens the services screen (AdditionalServicesNavigation); its mortgage service
 * opens the mortgage simulator, the marketplace's page in the app's mortgage web view.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class AdditionalServicesFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val screens by lazy { AppScreens(application, server.url()) }

    @Test
    fun `the More tab's additional services open the mortgage simulator`() {
        // Frames come only as the clock moves, so an endless animation can't hold the main looper.
        ShadowChoreographer.setPaused(true)
        val home = screens.follow(screens.open("lantevex://home"), HOME)
        assertTrue(screens.waitFor(home) { text("tab_title_account") in screens.texts(home) })
        screens.click(home, text("tab_title_account"))

        val settings = screens.follow(screens.nextScreen(home), SETTINGS)
        val entry = text("preference_additional_services")
        assertTrue(screens.waitFor(settings) { entry in screens.texts(settings) })
        screens.click(settings, entry)

        // The services that AdditionalServiceBuilder offers on the private user's page, in
        // its order, the mortgage among them.
        val services = screens.follow(screens.nextScreen(settings), SERVICES)
        val mortgage = text("additional_service_mortgage_title")
        val offered = listOf("additional_service_tenant_insurance_title", "additional_service_mortgage_title",
            "additional_service_insurance_rent_title", "additional_service_tenant_fiber_title").map { text(it) }
        assertTrue(screens.texts(services).toString(), screens.waitFor(services) { screens.texts(services).containsAll(offered) })
        assertEquals(offered, screens.texts(services).filter { it in offered })
        screens.click(services, text("additional_service_mortgage_button"))

        // The mortgage simulator opens on the marketplace's page.
        val simulator = screens.follow(screens.nextScreen(services), MORTGAGE_WEB)
        val url = simulator.intent.getStringExtra("url")
        assertEquals(mortgage, simulator.intent.getStringExtra("title"))
        assertTrue(screens.waitFor(simulator) { shadowOf(webView(simulator.window.decorView)).lastLoadedUrl == url })
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
        private const val SETTINGS = "com.fenlelia.lantevex.preferences.presentation.PreferencesActivity"
        private const val SERVICES = "com.zalsafen.lantevex.additionalservices.view.ui.AdditionalServicesActivity"
        private const val MORTGAGE_WEB = "com.zalsafen.lantevex.mortgage.view.ui.WebViewMortgageActivity"
    }
}
