/*
 * Registers the demand matches view model with Koin for constructor-injected creation per owner,
 * and the list tracker as one shared singleton.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.matches.tracker.DemandMatchesListTracker
import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.DemandMatchesViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val alertsMatchesPresentationModule = module {
    viewModelOf(::DemandMatchesViewModel)
    singleOf(::DemandMatchesListTracker)
}
