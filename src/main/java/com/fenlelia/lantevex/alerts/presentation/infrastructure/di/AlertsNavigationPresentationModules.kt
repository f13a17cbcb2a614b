/*
 * Collects the navigation Koin modules of the demands, frequency, matches and push alert
 * presentation areas into one list, so they can be handed to Koin together; a new area's
 * navigation bindings must be added here to be registered through this list.
 */
package com.fenlelia.lantevex.alerts.presentation.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.demands.infrastructure.di.alertsDemandsNavigationPresentationModule
import com.fenlelia.lantevex.alerts.presentation.frequency.infrastructure.di.alertsFrequencyNavigationPresentationModule
import com.fenlelia.lantevex.alerts.presentation.matches.infrastructure.di.alertsMatchesNavigationPresentationModule
import com.fenlelia.lantevex.alerts.presentation.push.infrastructure.di.alertsPushNavigationPresentationModule

import org.koin.core.module.Module

val alertsNavigationPresentationModules: List<Module> = listOf(
    alertsDemandsNavigationPresentationModule,
    alertsFrequencyNavigationPresentationModule,
    alertsMatchesNavigationPresentationModule,
    alertsPushNavigationPresentationModule
)
