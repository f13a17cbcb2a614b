/*
 * Registers the guided-onboarding benefits dependencies with Koin. The view model is built per
 * Activity, and the tracker is a factory, so every request for it gets a new instance.
 */
package com.zalsafen.lantevex.account.insfrastructure.di

import android.app.Activity
import com.zalsafen.lantevex.account.guidedonboarding.tracker.GuidedOnboardingBenefitsTracker
import com.zalsafen.lantevex.account.guidedonboarding.viewmodel.GuidedOnboardingBenefitsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val guidedOnboardingBenefitsModule = module {

    // The caller must pass the Activity. The first two constructor arguments are resolved with
    // that Activity as a parameter, and the remaining four are resolved without parameters.
    viewModel { (activity: Activity) ->
        GuidedOnboardingBenefitsViewModel(
            get { parametersOf(activity) },
            get { parametersOf(activity) },
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        GuidedOnboardingBenefitsTracker(
            get(),
            get()
        )
    }

}
