/*
 * Registers AlertFrequencyApiMapper as a Koin factory, built anew on each injection.
 */
package com.fenlelia.lantevex.alerts.data.frequency.infrastructure.di

import com.fenlelia.lantevex.alerts.data.frequency.mapper.AlertFrequencyApiMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val alertFrequencyMapperDataModule = module {
    factoryOf(::AlertFrequencyApiMapper)
}
