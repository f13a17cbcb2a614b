/*
 * Registers the phone validation screen's dependencies with Koin. It provides one navigation
 * launcher, the screen's view model built from injected trackers and use cases, and a tracker that
 * reports validation errors through the error tagging mapper.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.infrastructure.di

import com.fenlelia.lantevex.phonevalidation.presentation.launchers.PhoneValidationLauncherImpl
import com.fenlelia.lantevex.phonevalidation.presentation.trackers.LantevexPhoneValidationTracker
import com.fenlelia.lantevex.phonevalidation.presentation.trackers.PhoneValidationErrorTaggingMapper
import com.fenlelia.lantevex.phonevalidation.presentation.view.viewmodels.PhoneValidationViewModel
import com.fenlelia.realestate.kmm.phonevalidation.domain.PhoneValidationError
import com.fenlelia.realestate.phonevalidation.presentation.tracker.PhoneValidationTracker
import com.zalsafen.lantevex.navigation.pta.ValidatePhoneNavigation
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val lantevexPhoneValidationPresentationModule = module {

    // single makes one launcher instance, shared by every caller of ValidatePhoneNavigation.
    single<ValidatePhoneNavigation> { PhoneValidationLauncherImpl() }

    // The activity passes itself; nothing in the view model needs it.
    viewModel {
        PhoneValidationViewModel(
            phoneValidationTracker = get(),
            stringProvider = get(),
            getUserUseCase = get(),
            requestValidationCodeUseCase = get(),
            validatePhoneNumberUseCase = get(),
        )
    }

    // factoryOf builds a new mapper on each request, resolving its constructor arguments from the
    // graph.
    factoryOf(::PhoneValidationErrorTaggingMapper)
    factory<PhoneValidationTracker<PhoneValidationError>> {
        // errorTaggingMapper resolves to the factory above, so each tracker gets its own fresh
        // mapper.
        LantevexPhoneValidationTracker(tracker = get(), errorTaggingMapper = get())
    }
}
