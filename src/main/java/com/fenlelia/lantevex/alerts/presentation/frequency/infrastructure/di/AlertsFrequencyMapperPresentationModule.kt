/*
 * Registers as Koin factories the four mappers of the alert-frequency presentation. Each get
 * builds a new instance, with its constructor arguments filled from the graph.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.AlertFrequencyArgumentViewMapper
import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.AlertFrequencyViewArgumentMapper
import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.DemandViewFrequencyConfigurationArgumentMapper
import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.MatchedFrequencyViewArgumentMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val alertsFrequencyMapperPresentationModule = module {
    factoryOf(::AlertFrequencyArgumentViewMapper)
    factoryOf(::AlertFrequencyViewArgumentMapper)
    // Like its siblings, this mapper holds no shared state here, since no instance outlives the
    // call that resolved it.
    factoryOf(::DemandViewFrequencyConfigurationArgumentMapper)
    factoryOf(::MatchedFrequencyViewArgumentMapper)
}
