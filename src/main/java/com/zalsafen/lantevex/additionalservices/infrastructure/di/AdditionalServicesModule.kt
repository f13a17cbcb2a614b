/*
 * Registers the additional services builder and tracker with Koin as singletons and the view model
 * as a factory, so each request gets a new view model while the two singletons are shared.
 */
package com.zalsafen.lantevex.additionalservices.infrastructure.di

import android.app.Activity
import com.zalsafen.lantevex.additionalservices.view.model.AdditionalServiceBuilder
import com.zalsafen.lantevex.additionalservices.view.tracker.AdditionalServicesTracker
import com.zalsafen.lantevex.additionalservices.view.viewmodel.AdditionalServicesViewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val additionalServicesModule = module {
    single { AdditionalServiceBuilder(get()) }
    single { AdditionalServicesTracker(get()) }

    // Callers must pass an Activity as the first parameter.
    factory { (activity: Activity) ->
        AdditionalServicesViewModel(
            navigator = get { parametersOf(activity) },
            mortgageTracker = get(),
            additionalServicesTracker = get { parametersOf(activity) },
            additionalServiceBuilder = get(),
            mortgageMarketplaceMapper = get(),
            stringProvider = get(),
        )
    }
}
