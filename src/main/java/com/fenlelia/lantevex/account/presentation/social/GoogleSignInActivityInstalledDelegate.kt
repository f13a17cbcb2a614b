/*
 * Drives Google Sign-In from an Activity or Fragment and turns the returned Intent into a
 * GoogleSignInActivityDelegate.ActivityResult. Each trigger builds a fresh GoogleSignInClient that
 * requests the email and a server auth code, then launches the sign-in intent under the request
 * code given at construction. The host must pass a result to onActivityResult only when handles is
 * true for its request code, because any other code throws. A success needs a non-empty server
 * auth code, and ApiException status codes become canceled, in-progress, failed or unknown
 * results.
 */
package com.fenlelia.lantevex.account.presentation.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import timber.log.Timber

/**
 * The one request code is used both to launch sign-in and to check results in handles, so it must
 * differ from the host's other request codes.
 */
internal open class GoogleSignInActivityInstalledDelegate(
    private val signInRequestCode: Int
) : GoogleSignInActivityDelegate {

    private val oauthClientId =
        "YOUR_GOOGLE_OAUTH_CLIENT_ID.apps.googleusercontent.com"

    override fun triggerSignIn(activity: Activity) {
        val signInIntent = buildGoogleSignInClient(activity).signInIntent
        // The result comes back to the Activity's onActivityResult, which should forward it here.
        activity.startActivityForResult(signInIntent, signInRequestCode)
    }

    /**
     * Uses the fragment's context, so the fragment must be attached; the result is delivered to
     * the fragment's own onActivityResult.
     */
    override fun triggerSignIn(fragment: Fragment) {
        val signInIntent = buildGoogleSignInClient(fragment.requireContext()).signInIntent
        fragment.startActivityForResult(signInIntent, signInRequestCode)
    }

    override fun triggerSignOut(context: Context) {
        // The returned Task is not awaited, so sign-out may still be running when this returns.
        buildGoogleSignInClient(context).signOut()
    }

    /**
     * No client is cached, but every caller builds the same options, so sign-in and sign-out share
     * one configuration.
     */
    private fun buildGoogleSignInClient(context: Context): GoogleSignInClient {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestServerAuthCode(oauthClientId)
            .build()

        return GoogleSignIn.getClient(context, gso)
    }

    override fun handles(requestCode: Int): Boolean = requestCode == signInRequestCode

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): GoogleSignInActivityDelegate.ActivityResult {
        // Precondition: callers check handles first; an unrelated request code is a programming
        // error, not a sign-in result.
        if (!handles(requestCode)) throw IllegalStateException("Request code $requestCode not handled")

        Timber.d("Result code is $resultCode")

        return try {
            val signedInAccount = data.getSignedInAccount()
            // Null is coerced to an empty string, so a missing and a blank auth code both end as
            // Unknown.
            val authCode = signedInAccount.serverAuthCode ?: ""
            if (authCode.isEmpty()) {
                GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown("Auth code is null or empty")
            } else {
                // A null email is passed on as an empty string rather than failing the sign-in.
                GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle(
                    authCode,
                    signedInAccount.email.orEmpty()
                )
            }
        } catch (e: ApiException) {
            Timber.e(e, "Google login completed unsuccessfully")
            // For example, a user backing out gives SIGN_IN_CANCELLED, which maps to
            // SignInCanceled; any unlisted code becomes Unknown with its readable status string.
            when (e.statusCode) {
                GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> GoogleSignInActivityDelegate.ActivityResult.SignInCanceled
                GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS -> GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress
                GoogleSignInStatusCodes.SIGN_IN_FAILED -> GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed
                else -> GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown(
                    GoogleSignInStatusCodes.getStatusCodeString(e.statusCode)
                )
            }
        }
    }

    /**
     * getResult(ApiException::class.java) rethrows a failed task as ApiException, which
     * onActivityResult catches; a null account instead raises IllegalStateException, which is not
     * caught there.
     */
    override fun Intent?.getSignedInAccount(): GoogleSignInAccount {
        return GoogleSignIn.getSignedInAccountFromIntent(this)
            .getResult(ApiException::class.java)
            ?: throw IllegalStateException("Account is null, should not happen looking at Google SignIn implementation")
    }

    sealed class ActivityResult {
        data class SignedInWithGoogle(val serverAuthCode: String) :
            ActivityResult()

        object SignInCanceled : ActivityResult()

        object SignInCurrentlyInProgress : ActivityResult()

        sealed class SignInError : ActivityResult() {
            object Failed : SignInError()
            data class Unknown(val message: String) : SignInError()
        }
    }
}
