/*
 * Drives the app from its deep links against the test back end of WithBackend, through the
 * AppScreens helpers. A signed-in user opens an ad's detail and taps its favourite heart, then
 * saves the ad to the "Favoritos" list on the assignation screen. That screen's result is handed
 * back to the detail, which must then show the agency-lead sheet, and the sheet's contact button
 * must start ContactActivity. The sheet is first checked to be absent, so its later presence can
 * only come from the saved favourite.
 */
package com.zalsafen.lantevex.contact

import android.app.Application
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.contact.view.ui.ContactActivity
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconComposeViewComponent
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.zalsafen.lantevex.property.R as PropertyR

/**
 * The agency lead after a favourite: a signed-in user saves an ad from its detail and assigns
 * it to a list; back on the detail, the sheet of the ad's agency offers to contact it, and its
 * contact button opens the contact form for the ad.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class AgencyLeadAfterFavoriteFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `after a favourite the agency's sheet opens the contact form`() {
        val app = AppScreens(application, server.url())
        app.login("alice@example.com", "secret1")
        ShadowChoreographer.setPaused(true)

        val detail = app.follow(app.open("lantevex://propertydetail?url=" + Uri.encode("https://www.lantevex.es/inmueble/41000100/")), DETAIL)
        // A lambda, so every call looks the heart up again. The view can be missing or replaced
        // while the detail loads, which is why the type is nullable.
        val heart = { detail.findViewById<FavoriteIconComposeViewComponent?>(PropertyR.id.button_favorites) }
        val sections = detail.findViewById<RecyclerView>(PropertyR.id.detail_items)!!
        // Waits until the detail has sections and the heart shows UnSelected. The ad is then not
        // yet a favourite, so the click below adds it rather than removing it.
        assertTrue(app.waitFor(detail) { (sections.adapter?.itemCount ?: 0) > 0 && heart()?.favoriteIconButtonUiModel is FavoriteIconButtonUiModel.UnSelected })
        // Runs the main looper's tasks for one second of clock, so anything queued on load has
        // happened before the absence check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Local function, recomputed on every call. It merges the screen's texts with the texts of
        // any open dialog, because the sheet may show as a dialog.
        fun shown() = app.texts(detail) + app.dialogTexts()
        assertTrue(shown().toString(), "Agency lead after favorite title" !in shown())

        app.clickIn(heart()!!)
        // The `!!` fails the test if the heart started no screen.
        val assign = app.nextScreen(detail)!!
        val lists = app.follow(assign, ASSIGN)
        assertTrue(app.texts(lists).toString(), app.waitFor(lists) { "Favoritos" in app.texts(lists) })
        app.click(lists, SAVE)
        assertTrue(app.texts(lists).toString(), app.waitFor(lists) { lists.isFinishing })
        // Robolectric does not deliver the result on its own. The assignation screen's result code
        // and intent are passed to the detail as the result of the assign intent.
        shadowOf(detail).receiveResult(assign, shadowOf(lists).resultCode, shadowOf(lists).resultIntent)

        assertTrue("sheet: ${shown()}", app.waitFor(detail) { "Agency lead after favorite title" in shown() })
        app.click(detail, "Contact button text")
        val form = app.nextScreen(detail)
        // Compares only the started component's class name; ContactActivity is not launched.
        assertEquals(ContactActivity::class.java.name, form?.component?.className)
    }

    /**
     * The two class names are checked against the screens that get started. SAVE is the text of
     * the assignation screen's confirm button.
     */
    private companion object {
        const val DETAIL = "com.zalsafen.lantevex.property.ui.screen.LegacySingleDetailActivity"
        const val ASSIGN = "com.zalsafen.lantevex.favorites.ui.list.view.FavoriteNewAssignationActivity"
        const val SAVE = "Favorites list confirm save favorite assignation"
    }
}
