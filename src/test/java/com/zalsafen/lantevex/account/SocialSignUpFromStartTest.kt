/*
 * Drives a Google sign-in of an unknown e-mail through the consents step, once directly and once
 * after the screen is rebuilt from saved state. GooglePicker supplies the screen helper, the
 * sign-in activity and the app's strings, and nodes() exposes the Compose semantics used to tick
 * the box. Each run ticks the box, taps send, waits for the activity to finish with result code
 * 1800 and then checks the back end's answer for the e-mail.
 */
package com.zalsafen.lantevex.account

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.nodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Registration consents: "continue with Google" picks the Google account of a new e-mail; the
 * back end asks for the consents first (ACCOUNT_PENDING_REGISTRATION), and once they are accepted it
 * creates the account and the sign-in closes as signed in.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class SocialSignUpFromStartTest : WithBackend() {

    @Test
    fun `a Google sign-in of a new e-mail creates the account once the consents are accepted`() {
        val google = GooglePicker(ApplicationProvider.getApplicationContext(), server)
        val app = google.app
        val auth = google.signIn("dana@example.com")
        assertTrue("consents: ${app.texts(auth)}", app.waitFor(auth) { google.text("send_accept_consents_button") in app.texts(auth) })
        // The first node with a toggle state is taken as the consent box, and its click action is
        // run directly. first() throws if the step shows no such node. The box must be ticked
        // before the send tap below.
        nodes(auth).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        app.click(auth, google.text("send_accept_consents_button"))
        // Passes only once the activity is finishing with result code 1800.
        assertTrue(app.waitFor(auth) { auth.isFinishing && shadowOf(auth).resultCode == 1800 })
        assertEquals(200, google.backendAnswer("dana@example.com"))
    }

    @Test
    fun `the consents step recreated as on a rotation still creates the account`() {
        val google = GooglePicker(ApplicationProvider.getApplicationContext(), server)
        val app = google.app
        val first = google.signIn("erin@example.com")
        assertTrue("consents: ${app.texts(first)}", app.waitFor(first) { google.text("send_accept_consents_button") in app.texts(first) })
        // As on a rotation: the screen's state is saved and a new screen is made from it.
        val saved = Bundle()
        // Only the state is saved here: the first activity is not destroyed. The new one built
        // below restores from this bundle with the same intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(first, saved)
        val auth = Robolectric.buildActivity(first.javaClass, first.intent).setup(saved).get()
        assertTrue("consents: ${app.texts(auth)}", app.waitFor(auth) { google.text("send_accept_consents_button") in app.texts(auth) })
        nodes(auth).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        app.click(auth, google.text("send_accept_consents_button"))
        assertTrue(app.waitFor(auth) { auth.isFinishing && shadowOf(auth).resultCode == 1800 })
        assertEquals(200, google.backendAnswer("erin@example.com"))
    }
}
