/*
 * Collects the main Koin modules of the alert presentation areas into one list. Besides demands,
 * frequency, matches and push, it holds the edition and shared modules, which have no counterpart
 * in the mapper or navigation lists. A new area must be added here for its module to be registered
 * through this list.
 */
package com.fenlelia.lantevex.alerts.presentation.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.demands.infrastructure.di.alertsDemandsPresentationModule
import com.fenlelia.lantevex.alerts.presentation.edition.infrastructure.di.alertsEditionPresentationModule
import com.fenlelia.lantevex.alerts.presentation.frequency.infrastructure.di.alertsFrequencyPresentationModule
import com.fenlelia.lantevex.alerts.presentation.matches.infrastructure.di.alertsMatchesPresentationModule
import com.fenlelia.lantevex.alerts.presentation.push.infrastructure.di.alertsPushPresentationModule
import com.fenlelia.lantevex.alerts.presentation.shared.infrastructure.di.alertsSharedPresentationModule

import org.koin.core.module.Module

val alertsPresentationModules: List<Module> = listOf(
    alertsDemandsPresentationModule,
    alertsEditionPresentationModule,
    alertsFrequencyPresentationModule,
    alertsMatchesPresentationModule,
    alertsPushPresentationModule,
    alertsSharedPresentationModule
)
