package com.zalsafen.lantevex.p09

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.zalsafen.lantevex.p06.AppScreens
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
import java.net.HttpURLConnection
import java.net.URL

/**
 * J33, link accounts: the sign-in's "continue with Google" picks the Google account of an e-mail that
 * already has a password account; the back end asks to link them, the link step has a one-time code
 * mailed to that e-mail, and the code typed in links Google to the account and signs the user in.
 * Google's account picker (Play services) is played here: it hands the app the one-time code that the
 * back end's stand-in for Google vouches for, and Firebase's push token, which the sign-in registers.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class LinkAccountsFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a Google sign-in of a password account links them by a mailed code`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val auth = app.follow(app.open("lantevex://login"), AUTH)
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("p09-link-token")
        assertTrue(app.waitFor(auth) { text("social_login_google") in app.texts(auth) })
        app.click(auth, text("social_login_google"))

        var picker: Intent? = null
        assertTrue(app.waitFor(auth) { picker = shadowOf(auth).nextStartedActivityForResult?.intent; picker != null })
        val account = GoogleSignInAccount.zab(
            """{"email":"$EMAIL","serverAuthCode":"${server.socialCode("google", EMAIL)}","expirationTime":"${Long.MAX_VALUE}","grantedScopes":[],"obfuscatedIdentifier":"alice"}"""
        )
        shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        assertTrue("link step: ${app.texts(auth)}", app.waitFor(auth) { text("receive_otp_code") in app.texts(auth) })

        app.click(auth, text("receive_otp_code"))
        assertTrue(app.waitFor(auth) { text("code_sent_title") in app.texts(auth) })
        val mail = server.mails().single { it.get("kind").asString == "otp" }
        assertEquals(EMAIL, mail.get("to").asString)
        assertTrue(app.type(auth, mail.get("code").asString))
        app.click(auth, text("link_accounts_text"))
        assertTrue("linked: ${app.texts(auth)}", app.waitFor(auth) { text("linked_accounts_success_title") in app.texts(auth) })
        assertEquals(200, googleSignIn())
    }

    /** Google's next code for the user now signs in at once. */
    private fun googleSignIn(): Int {
        val login = URL(server.url() + "/auth/social-login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use { it.write("{\"provider\":\"google\",\"authToken\":\"${server.socialCode("google", EMAIL)}\"}".toByteArray()) }
        return login.responseCode
    }

    private fun text(name: String): String =
        application.getString(application.resources.getIdentifier(name, "string", application.packageName))

    private companion object {
        const val AUTH = "com.zalsafen.lantevex.account.view.ui.AuthActivity"
        const val EMAIL = "alice@example.com"
    }
}
