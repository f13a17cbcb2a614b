/*
 * Registers AlertsPushDataViewMapper in Koin as one shared instance, with its constructor
 * arguments resolved from the graph.
 */
package com.fenlelia.lantevex.alerts.presentation.push.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.push.mapper.AlertsPushDataViewMapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val alertsPushMapperPresentationModule: Module = module {

    singleOf(::AlertsPushDataViewMapper)
}
