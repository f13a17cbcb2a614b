/*
 * Koin module that registers the four map property-search use cases as factories, so every
 * injection builds a fresh instance.
 */
package com.fenlelia.lantevex.map.domain.infrastructure.di

import com.fenlelia.lantevex.map.domain.usecase.SearchPropertiesByBoundingBoxUseCase
import com.fenlelia.lantevex.map.domain.usecase.SearchPropertiesByLocationsUseCase
import com.fenlelia.lantevex.map.domain.usecase.SearchPropertiesByPolygonalBoxUseCase
import com.fenlelia.lantevex.map.domain.usecase.SearchPropertiesByZipCodeUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Injection of these use cases works only after this module is loaded into Koin.
 */
val mapDomainModule = module {

    //UseCases
    factoryOf(::SearchPropertiesByBoundingBoxUseCase)
    // factoryOf resolves each constructor parameter from Koin, so every dependency must be
    // declared in a loaded module or injection fails.
    factoryOf(::SearchPropertiesByPolygonalBoxUseCase)
    factoryOf(::SearchPropertiesByLocationsUseCase)
    factoryOf(::SearchPropertiesByZipCodeUseCase)
}
