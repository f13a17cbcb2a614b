/*
 * Implements ProfileSettingsRouter by delegating each destination to an injected navigation
 * helper, always starting from the same origin activity. Web pages open through UriNavigation,
 * with URLs read from string resources or, for the takeout download, passed in by the caller.
 * Phone validation, alerts and home each go through their own launcher.
 */
package com.fenlelia.lantevex.profile.presentation.navigation

import android.app.Activity
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.fenlelia.lantevex.profile.router.ProfileSettingsRouter
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.pta.ValidatePhoneNavigation
import com.zalsafen.lantevex.profile.presentation.R
import com.zalsafen.lantevex.profile.ui.components.R as ComponentsR

internal class ProfileSettingsRouterImpl(
    private val originActivity: Activity,
    private val validatePhoneNavigation: ValidatePhoneNavigation,
    private val uriNavigation: UriNavigation,
    private val demandsNavigation: DemandsNavigation,
    private val homeLauncher: HomeLauncher,
) : ProfileSettingsRouter {

    override fun goToPhoneValidation() {
        // 1901 is the request code for the phone validation result
        validatePhoneNavigation.startFrom(originActivity, 1901)
    }

    override fun goToMyProfile() {
        val myProfileUrl = originActivity.getString(R.string.my_profile_url)
        uriNavigation.startFrom(originActivity, myProfileUrl)
    }

    override fun goToPrivacyPolicy() {
        // The privacy policy URL comes from the components module's string resources, not this
        // module's R.
        val urlPrivacyPolicy = originActivity.getString(
            ComponentsR.string.messaging_conversation_header_url
        )
        uriNavigation.startFrom(originActivity, urlPrivacyPolicy)
    }

    override fun goToMyAlerts() {
        demandsNavigation.startFrom(originActivity)
    }

    override fun goToHowWeManageYourData() {
        val url = originActivity.getString(R.string.how_we_manage_url)
        uriNavigation.startFrom(originActivity, url)
    }

    override fun goToDownloadTakeout(url: String) {
        uriNavigation.startFrom(originActivity, url)
    }

    override fun goToHome() {
        // The flag is written into the origin activity's own intent before its extras are read
        // below, so the home launcher receives it together with the original data and extras.
        originActivity.intent.putExtra("EXTRA_DELETE_ACCOUNT_SUCCESS", true)
        homeLauncher.startFrom(
            originActivity,
            originActivity.intent.data,
            originActivity.intent.extras,
        )
    }
}
