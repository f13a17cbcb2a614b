/*
 * Starts the authentication flow in three ways. It can open AuthActivity directly at a chosen
 * fragment. From benefits, the single-entry feature flag can divert it to the mail screen. It can
 * also open AuthActivity for a result that the origin activity receives under the given request
 * code.
 */
package com.zalsafen.lantevex.account.view.ui.navigation

import android.app.Activity
import android.content.Context
import com.zalsafen.lantevex.abtestingbase.feature.SingleEntryFeature
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import com.zalsafen.lantevex.account.view.ui.SingleEntryMailActivity
import com.zalsafen.lantevex.navigation.account.AuthNavigation
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType

class AuthNavigationImpl(
    private val singleEntryFeatureFlag: SingleEntryFeature
) : AuthNavigation {

    override fun startFrom(context: Context, initialFragmentType: InitialFragmentType) {
        val intent = AuthActivity.getAuthIntent(context, initialFragmentType)
        context.startActivity(intent)
    }

    override fun startFromBenefits(context: Context, initialFragmentType: InitialFragmentType) {
        // The flag is read on every call. When it is enabled, initialFragmentType is ignored and
        // the mail screen opens instead of AuthActivity.
        if (singleEntryFeatureFlag.isEnabled) {
            val intent = SingleEntryMailActivity.getIntent(context)
            context.startActivity(intent)
        } else
            startFrom(context, initialFragmentType)
    }

    /**
     * The requestCode comes back in the origin activity's onActivityResult.
     */
    override fun startForResultFrom(originActivity: Activity, requestCode: Int, initialFragmentType: InitialFragmentType) {
        val intent = AuthActivity.getAuthIntent(originActivity, initialFragmentType)
        originActivity.startActivityForResult(intent, requestCode)
    }
}
