/*
 * Describes how a screen starts Facebook sign-in and then learns the outcome, which is passed to a
 * callback as one of three results.
 */
package com.fenlelia.lantevex.account.presentation.social

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.Fragment

interface FacebookSignInActivityDelegate {

    sealed class ActivityResult {
        data class SignedInWithFacebook(val serverAuthCode: String) : ActivityResult()
        data object SignInCanceled : ActivityResult()
        data class SignInError(val exception: RuntimeException) : ActivityResult()
    }

    /**
     * Both overloads have empty default bodies, so an implementation that does not override one
     * never calls the callback.
     */
    fun triggerSignIn(fragment: Fragment, callback: (ActivityResult) -> Unit) {}

    fun triggerSignIn(activity: ActivityResultRegistryOwner, callback: (ActivityResult) -> Unit) {}
}
