/*
 * Opens the guided onboarding screen from any Context, handing the optional URI and extras to the
 * activity's own intent builder, which decides how they are used.
 */
package com.pelvoria.lantevex.v5.onboard.view.guidedonboarding.navigator

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.pelvoria.lantevex.v5.onboard.view.guidedonboarding.GuidedOnboardingActivity
import com.zalsafen.lantevex.navigation.onboard.GuidedOnboardingNavigation

class GuidedOnboardingNavigationImpl : GuidedOnboardingNavigation {

    override fun startFrom(context: Context, data: Uri?, extras: Bundle?) = context.startActivity(
        GuidedOnboardingActivity.getIntent(context, data, extras)
    )
}
