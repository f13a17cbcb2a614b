/*
 * Koin module that registers the augmented reality mappers as singletons; the three arguments of
 * the properties mapper are resolved by type from the graph.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import com.pelvoria.lantevex.v5.ra.model.mapper.PropertiesARDomainViewMapper
import com.pelvoria.lantevex.v5.ra.raModule.view.model.mapper.GenericPointListToPointListMapper
import org.koin.dsl.module

val augmentedRealityMapperModule = module {

    single { GenericPointListToPointListMapper() }

    single {
        PropertiesARDomainViewMapper(
            get(),
            get(),
            get()
        )
    }
}
