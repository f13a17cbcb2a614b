/*
 * Describes Google sign-in based on request codes: the caller checks handles for a request code
 * and then passes the activity result to onActivityResult. That method returns a success with auth
 * code and email, a failure, an unknown error with a message, a cancel, or an in-progress state.
 */
package com.fenlelia.lantevex.account.presentation.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

interface GoogleSignInActivityDelegate {

    sealed class ActivityResult {
        data class SignedInWithGoogle(val serverAuthCode: String, val email: String) : ActivityResult()
        sealed class SignInError : ActivityResult() {
            data object Failed : SignInError()
            data class Unknown(val message: String) : SignInError()
        }

        data object SignInCanceled : ActivityResult()
        data object SignInCurrentlyInProgress : ActivityResult()
    }

    fun handles(requestCode: Int): Boolean

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): ActivityResult

    /**
     * The default bodies of both triggers and of sign-out do nothing.
     */
    fun triggerSignIn(activity: Activity) {}

    fun triggerSignIn(fragment: Fragment) {}

    fun triggerSignOut(context: Context) {}

    /**
     * This is an extension on a nullable Intent, so an implementation can receive an absent Intent
     * and may return no account.
     */
    fun Intent?.getSignedInAccount(): GoogleSignInAccount?

}
