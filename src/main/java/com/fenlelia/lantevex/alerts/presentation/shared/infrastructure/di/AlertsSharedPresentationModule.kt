/*
 * Registers two Koin bindings: a factory that builds a new DemandSharedLauncherImpl each time a
 * DemandSharedLauncher is requested, and a view model definition for SharedAlertViewModel.
 */
package com.fenlelia.lantevex.alerts.presentation.shared.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.shared.navigation.DemandSharedLauncherImpl
import com.fenlelia.lantevex.alerts.presentation.shared.viewmodel.SharedAlertViewModel
import com.zalsafen.lantevex.navigation.demands.DemandSharedLauncher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val alertsSharedPresentationModule = module {

    factory<DemandSharedLauncher> { DemandSharedLauncherImpl() }

    viewModel {
        // Koin resolves each get() from the type of the constructor parameter in that position, so
        // six calls must stay in step with the constructor's parameter list.
        SharedAlertViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

}
