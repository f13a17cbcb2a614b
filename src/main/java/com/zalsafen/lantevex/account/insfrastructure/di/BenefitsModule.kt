/*
 * Koin module that creates a new BenefitsPresenter and BenefitsTracker on every request, building
 * the tracker over a TaggingPlanTracker resolved from the container.
 */
package com.zalsafen.lantevex.account.insfrastructure.di

import android.content.Context
import com.zalsafen.lantevex.account.benefits.view.presenter.BenefitsPresenter
import com.zalsafen.lantevex.account.benefits.view.tracker.BenefitsTracker
import com.zalsafen.lantevex.navigation.account.AuthNavigator
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val benefitsModule = module {
    // Callers must supply a Context as the first parameter; it is passed on unchanged to resolve
    // the AuthNavigator.
    factory { (context: Context) ->
        BenefitsPresenter(
            get<BenefitsTracker>(),
            get<AuthNavigator> { parametersOf(context) }
        )
    }
    factory { BenefitsTracker(get<TaggingPlanTracker>()) }
}
