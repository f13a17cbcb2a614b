/*
 * Collects the mapper Koin modules of the demands, frequency, matches and push alert presentation
 * areas into one list, so they can be handed to Koin together; a new area's mappers must be added
 * here to be registered through this list.
 */
package com.fenlelia.lantevex.alerts.presentation.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.demands.infrastructure.di.alertsDemandsMapperPresentationModule
import com.fenlelia.lantevex.alerts.presentation.frequency.infrastructure.di.alertsFrequencyMapperPresentationModule
import com.fenlelia.lantevex.alerts.presentation.matches.infrastructure.di.alertsMatchesMapperPresentationModule
import com.fenlelia.lantevex.alerts.presentation.push.infrastructure.di.alertsPushMapperPresentationModule

import org.koin.core.module.Module

val alertsMapperPresentationModules: List<Module> = listOf(
    alertsDemandsMapperPresentationModule,
    alertsFrequencyMapperPresentationModule,
    alertsMatchesMapperPresentationModule,
    alertsPushMapperPresentationModule
)
