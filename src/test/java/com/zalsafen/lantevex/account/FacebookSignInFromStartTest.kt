package com.zalsafen.lantevex.account

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.nodes
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Facebook sign-in: "continue with Facebook" starts Facebook's login (facebook-login); its login
 * screen is played here and hands back the access token that the back end's stand-in for Facebook
 * vouches for. A new e-mail is asked for the consents first; once they are accepted the account is
 * created and the sign-in closes as signed in.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class FacebookSignInFromStartTest : WithBackend() {

    @Test
    fun `a Facebook sign-in of a new e-mail creates the account once the consents are accepted`() {
        // Only GooglePicker's app and text are used; its Google sign-in is not.
        val google = GooglePicker(ApplicationProvider.getApplicationContext(), server)
        val app = google.app
        // Frames advance only as the clock moves, so an endless animation cannot hold the main
        // looper.
        ShadowChoreographer.setPaused(true)
        val auth = app.follow(app.open("lantevex://login"), "com.zalsafen.lantevex.account.view.ui.AuthActivity")
        // The push token must exist before the sign-in, which registers it.
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("account-facebook-token")
        assertTrue(app.waitFor(auth) { google.text("social_login_facebook") in app.texts(auth) })
        app.click(auth, google.text("social_login_facebook"))

        var login: Intent? = null
        // The lambda records the started intent, and the loop ends once AuthActivity has started
        // an activity for a result.
        assertTrue(app.waitFor(auth) { login = shadowOf(auth).nextStartedActivityForResult?.intent; login != null })
        // Facebook's login intent carries its LoginClient.Request in a bundle; the token must echo
        // that request's permissions.
        val request = login!!.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken(
            server.socialCode("facebook", "erin@example.com"), FacebookSdk.getApplicationId(), "erin",
            request.permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null
        )
        // This plays Facebook's activity returning RESULT_OK with a token result built from the
        // same request.
        shadowOf(auth).receiveResult(
            login, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
        )

        assertTrue("consents: ${app.texts(auth)}", app.waitFor(auth) { google.text("send_accept_consents_button") in app.texts(auth) })
        // Clicks the first toggleable node on screen, the consent's checkbox, through its OnClick
        // action.
        nodes(auth).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        app.click(auth, google.text("send_accept_consents_button"))
        // The sign-in must both finish and set result code 1800.
        assertTrue(app.waitFor(auth) { auth.isFinishing && shadowOf(auth).resultCode == 1800 })
    }
}
