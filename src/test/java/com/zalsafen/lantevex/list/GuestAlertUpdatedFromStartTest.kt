package com.zalsafen.lantevex.list

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.net.URL

/**
 * For a guest whose alert the back end moved: a guest's search in another location answers
 * UPDATED; after the first ad seen from that list, the list shows the guest-alert-updated sheet with
 * the alert's location and filters (GuestAlertModalUseCase), whose edit button opens the alerts, which show it.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class GuestAlertUpdatedFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `after a search moves the guest's alert the first ad seen brings the updated-alert sheet`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val madrid = list(app, "lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Madrid&region_level2=Madrid%20provincia")
        assertTrue(app.waitFor(madrid.get()) { "Alert guest created title" in app.texts(madrid.get()) + app.dialogTexts() })

        val centro = list(app, "lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Centro&region_level2=Madrid")
        val screen = centro.get()
        assertTrue(app.waitFor(screen) { "studio en Calle de Atocha 100" in app.texts(screen) })
        assertTrue(backend("/guest/savedsearch"), "\"level7Id\":1" in backend("/guest/savedsearch"))

        app.click(screen, "studio en Calle de Atocha 100")
        assertNotNull(app.nextScreen(screen))
        centro.pause().resume()
        assertTrue(
            app.texts(screen).toString() + app.dialogTexts(),
            app.waitFor(screen) { "Guest alert bottom sheet title" in app.texts(screen) + app.dialogTexts() }
        )
        val shown = app.texts(screen) + app.dialogTexts()
        assertTrue(shown.toString(), shown.any { it.startsWith("Centro") })

        app.click(screen, "Guest alert bottom edit")
        val alerts = app.nextScreen(screen)
        assertNotNull(alerts)
        assertTrue(alerts!!.component!!.className, alerts.component!!.className.contains("Demands"))
        // The alerts screen shows the guest's alert, whose place (a district) has no neighbourhood.
        val demands: Activity = Robolectric.buildActivity(Class.forName(alerts.component!!.className).asSubclass(Activity::class.java), alerts).setup().get()
        assertTrue(app.texts(demands).toString(), app.waitFor(demands) { app.texts(demands).any { "Centro" in it } })
    }

    /** Opens the link as Android hands it to the manifest's activity and follows it to the list. */
    private fun list(app: AppScreens, link: String): ActivityController<PropertiesListActivity> {
        var intent: Intent? = app.open(link)
        repeat(5) {
            val next = intent!!
            if (next.component!!.className == PropertiesListActivity::class.java.name) {
                return Robolectric.buildActivity(PropertiesListActivity::class.java, next).setup()
            }
            val activity: Activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            intent = app.nextScreen(activity)
        }
        throw AssertionError("$link never reached the list")
    }

    private fun backend(path: String) = URL(server.url() + path).readText()
}
