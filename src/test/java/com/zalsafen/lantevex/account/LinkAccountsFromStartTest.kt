package com.zalsafen.lantevex.account

import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Link accounts: "continue with Google" picks the Google account of an e-mail that already has
 * a password account; the back end asks to link them, the link step has a one-time code mailed to
 * that e-mail, and the code typed in links Google to the account and signs the user in.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class LinkAccountsFromStartTest : WithBackend() {

    @Test
    fun `a Google sign-in of a password account links them by a mailed code`() {
        val google = GooglePicker(ApplicationProvider.getApplicationContext(), server)
        val app = google.app
        val auth = google.signIn("alice@example.com")
        assertTrue("link step: ${app.texts(auth)}", app.waitFor(auth) { google.text("receive_otp_code") in app.texts(auth) })

        app.click(auth, google.text("receive_otp_code"))
        assertTrue(app.waitFor(auth) { google.text("code_sent_title") in app.texts(auth) })
        val mail = server.mails().single { it.get("kind").asString == "otp" }
        assertEquals("alice@example.com", mail.get("to").asString)
        assertTrue(app.type(auth, mail.get("code").asString))
        app.click(auth, google.text("link_accounts_text"))
        assertTrue("linked: ${app.texts(auth)}", app.waitFor(auth) { google.text("linked_accounts_success_title") in app.texts(auth) })
        assertEquals(200, google.backendAnswer("alice@example.com"))
    }
}
