/*
 * Runs Facebook login through the Facebook SDK in web-only mode, asks only for the email read
 * permission and turns the SDK's outcome into the delegate's results. Both triggers follow the
 * same path: they create a new callback manager, start login with it from a fragment or a registry
 * owner, and then pass that manager to registerFacebookCallback. That method registers a listener
 * on the shared LoginManager, and the listener maps success, cancel or error to a single callback
 * call.
 */
package com.fenlelia.lantevex.account.presentation.social

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import timber.log.Timber

open class FacebookSignInActivityInstalledDelegate : FacebookSignInActivityDelegate {

    override fun triggerSignIn(fragment: Fragment, callback: Function1<FacebookSignInActivityDelegate.ActivityResult, Unit>) {
        // This new manager goes both to the login request and to registerFacebookCallback, so the
        // request and the listener share it.
        val callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .setLoginBehavior(LoginBehavior.WEB_ONLY)
            .logInWithReadPermissions(fragment, callbackManager, listOf("email"))
        // The listener is tied to the same callbackManager that the login request received, so
        // this attempt's result reaches this callback.
        registerFacebookCallback(callbackManager, callback)
    }

    override fun triggerSignIn(
        activity: ActivityResultRegistryOwner,
        callback: (FacebookSignInActivityDelegate.ActivityResult) -> Unit
    ) {
        val callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .setLoginBehavior(LoginBehavior.WEB_ONLY)
            .logInWithReadPermissions(activity, callbackManager, listOf("email"))
        registerFacebookCallback(callbackManager, callback)
    }

    /**
     * Registers a listener on the LoginManager singleton for the given manager; each outcome is
     * logged before the result is forwarded.
     */
    private fun registerFacebookCallback(
        callbackManager: CallbackManager,
        callback: Function1<FacebookSignInActivityDelegate.ActivityResult, Unit>
    ) {
        LoginManager.getInstance()
            .registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        Timber.d("Id Token facebook received")
                        // The access token string is placed in the field named serverAuthCode, and
                        // no separate server code is requested.
                        callback(
                            FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook(
                                result.accessToken.token
                            )
                        )
                    }

                    override fun onCancel() {
                        Timber.d("User cancelled")
                        callback(FacebookSignInActivityDelegate.ActivityResult.SignInCanceled)
                    }

                    override fun onError(error: FacebookException) {
                        Timber.e("facebook login has failed ${error.localizedMessage}")
                        // The SDK exception is wrapped unchanged; this compiles because
                        // FacebookException is a RuntimeException.
                        callback(FacebookSignInActivityDelegate.ActivityResult.SignInError(error))
                    }
                }
            )
    }
}
