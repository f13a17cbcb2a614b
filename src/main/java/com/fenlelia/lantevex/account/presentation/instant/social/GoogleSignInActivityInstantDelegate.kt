/*
 * GoogleSignInActivityDelegate implementation that claims no request codes, reports no signed-in
 * account and launches no sign-in.
 */
package com.fenlelia.lantevex.account.presentation.instant.social

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

@Suppress("EmptyFunctionBlock")
open class GoogleSignInActivityInstantDelegate : GoogleSignInActivityDelegate {
    /**
     * Returns null for any Intent, including a null one.
     */
    override fun Intent?.getSignedInAccount(): GoogleSignInAccount? = null

    override fun handles(requestCode: Int): Boolean = false

    override fun triggerSignIn(activity: Activity) = Unit

    override fun triggerSignIn(fragment: Fragment) = Unit

    /**
     * Throws IllegalStateException through error(); handles returns false for every code, so
     * callers that check handles first never reach this.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): GoogleSignInActivityDelegate.ActivityResult = error("There is no sign in activity in instant app")
}
