/*
 * Wires the profile settings screen into Koin. The view model and the router both take the
 * screen's Activity as a parameter. The view model definition passes its own parameter on to the
 * router, so both refer to the same activity. The two mappers and two trackers are plain factories
 * built from their constructors.
 */
package com.fenlelia.lantevex.profile.presentation.infrastructure.di

import android.app.Activity
import com.fenlelia.lantevex.profile.presentation.ProfileSettingsViewModel
import com.fenlelia.lantevex.profile.presentation.mappers.ConsentsPresentationMapper
import com.fenlelia.lantevex.profile.presentation.mappers.TakeoutPresentationMapper
import com.fenlelia.lantevex.profile.presentation.navigation.ProfileSettingsRouterImpl
import com.fenlelia.lantevex.profile.presentation.tracking.DeleteAccountTracker
import com.fenlelia.lantevex.profile.presentation.tracking.ProfileSettingsTracker
import com.fenlelia.lantevex.profile.router.ProfileSettingsRouter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val profilePresentationModule = module {

    // The settings screen passes its activity: the router opens the other screens from it.
    factory<ProfileSettingsRouter> { (activity: Activity) ->
        ProfileSettingsRouterImpl(
            originActivity = activity,
            validatePhoneNavigation = get(),
            uriNavigation = get(),
            demandsNavigation = get(),
            homeLauncher = get(),
        )
    }

    // The caller must supply the Activity through parametersOf when it requests the view model;
    // without it the destructured parameter is missing and resolution fails.
    viewModel { (activity: Activity) ->
        ProfileSettingsViewModel(
            getUserLoggedUseCase = get(),
            profileSettingsTracker = get(),
            profileSettingsRouter = get { parametersOf(activity) },
            getConsentsUseCase = get(),
            consentsPresentationMapper = get(),
            changeConsentUseCase = get(),
            deleteAccountUseCase = get(),
            deleteAccountTracker = get(),
            logoutUseCase = get(),
            getTakeoutUseCase = get(),
            takeoutPresentationMapper = get(),
            createTakeoutUseCase = get(),
            getTakeoutFileUrlUseCase = get(),
        )
    }

    // Each factoryOf line builds a new instance on every get(), resolving all constructor
    // arguments from the graph.
    factoryOf(::ConsentsPresentationMapper)
    factoryOf(::TakeoutPresentationMapper)
    factoryOf(::ProfileSettingsTracker)
    factoryOf(::DeleteAccountTracker)
}
