package com.zalsafen.lantevex.tracking

import android.app.Application
import android.content.Intent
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the start: the settings' opinion entry offers to rate the app, which opens the app's own
 * store listing; the in-app review link (lantevex://appstore-review, InAppReviewsLauncher) opens
 * InAppReviewsActivity, which asks Play's review manager for the review flow and closes (with no
 * Play Store on the device the request fails; the wrapper logs it and the app goes on).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class RateAppFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `rating the app from the settings and from the in-app review link`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val home = app.follow(app.open("lantevex://home"), HOME)
        assertTrue(app.waitFor(home) { text("tab_title_account") in app.texts(home) })
        app.click(home, text("tab_title_account"))
        val settings = app.follow(app.nextScreen(home), SETTINGS)
        assertTrue(app.waitFor(settings) { text("preference_create_opinion") in app.texts(settings) })

        app.click(settings, text("preference_create_opinion"))
        assertTrue(app.waitFor(settings) { text("preference_recommender_rate") in app.dialogTexts() })
        app.click(settings, text("preference_recommender_rate"))
        val store = app.nextScreen(settings)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("http://play.google.com/store/apps/details?id=${application.packageName}", store.dataString)

        val review = app.follow(app.open("lantevex://appstore-review"), IN_APP_REVIEWS)
        assertTrue(app.waitFor(review) { review.isFinishing })
    }

    companion object {
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
        private const val SETTINGS = "com.fenlelia.lantevex.preferences.presentation.PreferencesActivity"
        private const val IN_APP_REVIEWS = "com.zalsafen.lantevex.inapp.reviews.InAppReviewsActivity"
    }
}
