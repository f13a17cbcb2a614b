package com.zalsafen.lantevex.account

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * A magic link: the sign-in's password step offers to mail a link instead; the back end mails it
 * (its token and code), the sent step says so, and the mailed link (the site's magic-link address,
 * which the app takes) signs the user in with no password. Firebase's push token, which the sign-in
 * registers, is handed over as on a device with Play services.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class MagicLinkFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a mailed magic link signs the user in`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val auth = app.follow(app.open("lantevex://login"), AUTH)
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("account-magic-token")
        assertTrue(app.waitFor(auth) { app.type(auth, EMAIL) })
        assertTrue(app.waitFor(auth) { text("login_text") in app.texts(auth) })
        app.click(auth, text("login_text"))
        assertTrue("password step: ${app.texts(auth)}", app.waitFor(auth) { text("magic_link_button_text") in app.texts(auth) })

        app.click(auth, text("magic_link_button_text"))
        assertTrue("sent: ${app.texts(auth)}", app.waitFor(auth) { text("magic_link_email_sent_title") in app.texts(auth) })
        val mail = server.mails().single { it.get("kind").asString == "magic" }
        assertEquals(EMAIL, mail.get("to").asString)

        val link = "https://www.lantevex.es/es/magic-link?gig_i_vToken=" + Uri.encode(mail.get("token").asString) +
            "&gig_i_code=" + mail.get("code").asString
        val signIn = app.follow(app.open(link), AUTH)
        assertTrue(app.waitFor(signIn) { signIn.isFinishing && shadowOf(signIn).resultCode == SIGNED_IN })
        assertTrue(server.mails().none { it.get("kind").asString == "magic" })
    }

    private fun text(name: String): String =
        application.getString(application.resources.getIdentifier(name, "string", application.packageName))

    private companion object {
        const val AUTH = "com.zalsafen.lantevex.account.view.ui.AuthActivity"
        const val EMAIL = "alice@example.com"
        const val SIGNED_IN = 1800
    }
}
