/*
 * Moves the user on from the guided onboarding activity. Each benefits method opens the auth flow
 * for a result, with its own request code and starting fragment. The home and ad-insertion methods
 * start home with the activity's incoming data and extras, and then finish the onboarding
 * activity.
 */
package com.pelvoria.lantevex.v5.onboard.view.guidedonboarding.navigator

import android.app.Activity
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.onboard.GuidedOnboardingNavigator
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator

internal class GuidedOnboardingNavigatorImpl(
    private val activity: Activity,
    private val authLauncher: AuthLauncher,
    private val homeLauncher: HomeLauncher,
    private val checkPublishAdAllowedNavigator: CheckPublishAdAllowedNavigator
) : GuidedOnboardingNavigator {

    override fun goToBenefitsAsSeeker() {
        // Request code 1890 marks the seeker path and 1892 the publisher path, so the returned
        // result can tell the two apart.
        authLauncher.startForResultFrom(
            activity,
            1890,
            InitialFragmentType.GuidedOnboardingBenefitsSeeker
        )
    }

    override fun goToBenefitsAsPublisher() {
        authLauncher.startForResultFrom(
            activity,
            1892,
            InitialFragmentType.GuidedOnboardingBenefitsPublisher
        )
    }

    override fun goToHome() {
        homeLauncher.startFrom(activity, activity.intent.data, activity.intent.extras)
        activity.finish()
    }

    override fun goToAdInsertion() {
        homeLauncher.startFrom(activity, activity.intent.data, activity.intent.extras)
        checkPublishAdAllowedNavigator.goToPublishAd()
        activity.finish()
    }
}
