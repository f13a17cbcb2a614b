/*
 * FacebookSignInActivityDelegate implementation whose two triggerSignIn overloads, one for an
 * ActivityResultRegistryOwner and one for a Fragment, start no sign-in flow.
 */
package com.fenlelia.lantevex.account.presentation.instant.social

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.Fragment
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate

@Suppress("EmptyFunctionBlock")
open class FacebookSignInActivityInstantDelegate : FacebookSignInActivityDelegate {
    /**
     * The callback is never invoked, so callers receive no ActivityResult of any kind.
     */
    override fun triggerSignIn(
        activity: ActivityResultRegistryOwner,
        callback: (FacebookSignInActivityDelegate.ActivityResult) -> Unit
    ) = Unit

    override fun triggerSignIn(
        fragment: Fragment,
        callback: (FacebookSignInActivityDelegate.ActivityResult) -> Unit
    ) = Unit
}
