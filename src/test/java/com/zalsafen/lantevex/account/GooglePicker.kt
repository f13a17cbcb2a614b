package com.zalsafen.lantevex.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.start.AppScreens
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sign-in with Google from `lantevex://login`. Google's account picker (Play services) is played here:
 * it hands the app the one-time code that the back end's stand-in for Google vouches for; so is
 * Firebase's push token, which the sign-in registers.
 */
class GooglePicker(private val application: Application, private val server: BackendServer) {

    val app = AppScreens(application, server.url())

    /** Opens the sign-in, taps "continue with Google" and picks [email]'s Google account. */
    fun signIn(email: String): Activity {
        ShadowChoreographer.setPaused(true)
        val auth = app.follow(app.open("lantevex://login"), AUTH)
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("account-google-token")
        assertTrue(app.waitFor(auth) { text("social_login_google") in app.texts(auth) })
        app.click(auth, text("social_login_google"))
        var picker: Intent? = null
        assertTrue(app.waitFor(auth) { picker = shadowOf(auth).nextStartedActivityForResult?.intent; picker != null })
        val account = GoogleSignInAccount.zab(
            """{"email":"$email","serverAuthCode":"${server.socialCode("google", email)}","expirationTime":"${Long.MAX_VALUE}","grantedScopes":[],"obfuscatedIdentifier":"$email"}"""
        )
        shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        return auth
    }

    /** What the back end answers Google's next code for [email]. */
    fun backendAnswer(email: String): Int {
        val login = URL(server.url() + "/auth/social-login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use { it.write("{\"provider\":\"google\",\"authToken\":\"${server.socialCode("google", email)}\"}".toByteArray()) }
        return login.responseCode
    }

    fun text(name: String): String =
        application.getString(application.resources.getIdentifier(name, "string", application.packageName))

    private companion object {
        const val AUTH = "com.zalsafen.lantevex.account.view.ui.AuthActivity"
    }
}
