/*
 * Runs Google sign-in for a fragment and turns the returned activity result into a typed outcome.
 * triggerSignIn builds a client that asks for email and a server auth code, then starts the
 * sign-in intent under the request code given at construction. The host checks handles and, on a
 * match, calls onActivityResult. That method maps success to the server auth code, and maps Google
 * status codes to cancel, in-progress or error cases.
 */
package com.zalsafen.lantevex.account.view.ui.social

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import timber.log.Timber

open class GoogleSignInActivityDelegate(private val signInRequestCode: Int) {
    /**
     * Only SignedInWithGoogle carries a usable code. Unknown keeps the status code's text.
     */
    sealed class ActivityResult {
        data class SignedInWithGoogle(val serverAuthCode: String) : ActivityResult()
        object SignInCanceled : ActivityResult()
        object SignInCurrentlyInProgress : ActivityResult()
        sealed class SignInError : ActivityResult() {
            object Failed : SignInError()
            data class Unknown(val message: String) : SignInError()
        }
    }

    private val oauthClientId = "YOUR_OAUTH_CLIENT_ID.apps.googleusercontent.com"

    open fun triggerSignIn(fragment: Fragment) {
        val account = buildGoogleSignInClient(fragment.requireContext())
        fragment.startActivityForResult(account.signInIntent, signInRequestCode)
    }

    private fun buildGoogleSignInClient(context: Context): GoogleSignInClient {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestServerAuthCode(oauthClientId)
            .build()
        return GoogleSignIn.getClient(context, options)
    }

    fun handles(requestCode: Int) : Boolean {
        return requestCode == signInRequestCode
    }

    /**
     * Precondition: requestCode must match, or check throws IllegalStateException. Only
     * ApiException is caught, so a null account or an empty auth code escapes as
     * IllegalStateException.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) : ActivityResult {
        check(handles(requestCode)) { "Request code $requestCode not handled" }
        Timber.d("Result code is $resultCode")
        try {
            val signInAccount = getSignedInAccount(data)

            val serverAuthCode = signInAccount.serverAuthCode
            check(!serverAuthCode.isNullOrEmpty()) { "serverAuthCode is null or empty" }

            return ActivityResult.SignedInWithGoogle(serverAuthCode)

        } catch (e: ApiException) {
            Timber.e(e, "Google login completed unsuccessfully")
            // Example: dismissing the chooser gives SIGN_IN_CANCELLED, which maps to
            // SignInCanceled. Any code outside the three listed becomes Unknown with its readable
            // name.
            when (e.statusCode) {
                GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                    return ActivityResult.SignInCanceled
                }
                GoogleSignInStatusCodes.SIGN_IN_FAILED -> {
                    return ActivityResult.SignInError.Failed
                }
                GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS -> {
                    return ActivityResult.SignInCurrentlyInProgress
                }
                else -> {
                    val message = GoogleSignInStatusCodes.getStatusCodeString(e.statusCode)
                    return ActivityResult.SignInError.Unknown(message)
                }
            }
        }
    }

    /**
     * getResult rethrows a failed task's ApiException so that the caller's catch can map it.
     */
    open fun getSignedInAccount(intent: Intent?) =
        GoogleSignIn.getSignedInAccountFromIntent(intent)
            .getResult(ApiException::class.java)
            ?: error("Account is null, should not happen looking at Google SignIn implementation")
}
