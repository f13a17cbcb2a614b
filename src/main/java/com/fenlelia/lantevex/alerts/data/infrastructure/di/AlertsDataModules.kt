/*
 * Gathers the alerts data-layer dependency-injection modules into one list so that they can be
 * registered together.
 */
package com.fenlelia.lantevex.alerts.data.infrastructure.di

import com.fenlelia.lantevex.alerts.data.demands.infrastructure.di.alertDataModule
import com.fenlelia.lantevex.alerts.data.demands.infrastructure.di.alertMapperDataModule
import com.fenlelia.lantevex.alerts.data.edition.infrastructure.di.alertEditionDataModule
import com.fenlelia.lantevex.alerts.data.frequency.infrastructure.di.alertFrequencyDataModule
import com.fenlelia.lantevex.alerts.data.frequency.infrastructure.di.alertFrequencyMapperDataModule
import com.fenlelia.lantevex.alerts.data.matches.infrastructure.di.alertMatchesDataModule
import com.fenlelia.lantevex.alerts.data.matches.infrastructure.di.alertMatchesMapperDataModule

/**
 * The modules are grouped by area: demands, frequency, matches and then edition. Each area's data
 * module sits beside its mapper module where it has one, and a new area's modules should be added
 * here.
 */
val alertsDataModules =
    listOf(
        alertDataModule, alertMapperDataModule,
        alertFrequencyDataModule, alertFrequencyMapperDataModule,
        alertMatchesDataModule, alertMatchesMapperDataModule,
        alertEditionDataModule
    )
