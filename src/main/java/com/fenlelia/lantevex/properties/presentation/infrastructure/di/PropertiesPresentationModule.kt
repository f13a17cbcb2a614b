/*
 * Registers both presentation mappers with Koin as factories, so each injection builds a new
 * mapper around the container's StringProvider.
 */
package com.fenlelia.lantevex.properties.presentation.infrastructure.di

import com.fenlelia.lantevex.properties.presentation.mapper.CategorySubtypeStringMapper
import com.fenlelia.lantevex.properties.presentation.mapper.PriceDescriptionMapper
import org.koin.dsl.module

val propertiesPresentationModule = module {

    factory { CategorySubtypeStringMapper(stringProvider = get()) }

    factory { PriceDescriptionMapper(stringProvider = get()) }
}
