/*
 * Starts login for a result and opens the share modal from the hosting activity. The login outcome
 * returns through onLoginResult, which passes success on to the onNavigationResult callback.
 */
package com.fenlelia.lantevex.referrals.presentation.navigation

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.AuthResultCallback
import com.zalsafen.lantevex.navigation.account.model.AuthNavigationInput
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

class ReferralRouter(
    authLauncher: AuthLauncher,
    private val activity: ComponentActivity,
    private val shareLauncher: ShareLauncher,
    private val onNavigationResult: (ReferralNavigationResult) -> Unit
) {

    /**
     * Registered while the router is constructed, because the activity result API throws if
     * registration happens after the activity has started.
     */
    private val loginLauncher: ActivityResultLauncher<AuthNavigationInput> =
        activity.registerForActivityResult(authLauncher.contract, ::onLoginResult)

    /**
     * Opens login on the single-entry mail screen, and the answer arrives later in onLoginResult.
     */
    fun showLogin() {
        loginLauncher.launch(
            AuthNavigationInput(
                initialFragmentType = InitialFragmentType.SingleEntryMail,
            )
        )
    }

    fun showShareModal(args: ShareArgument) {
        shareLauncher.startFrom(activity, args)
    }

    /**
     * Every result other than a login success is dropped, so on cancel or failure the owner is not
     * notified.
     */
    private fun onLoginResult(result: AuthResultCallback) {
        when(result) {
            is AuthResultCallback.LoginSuccess -> onNavigationResult(ReferralNavigationResult.LoginSuccess)
            else -> {}
        }
    }
}
