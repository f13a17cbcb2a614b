/*
 * Registers the four property DTO-to-domain mappers with Koin as factories, so each injection gets
 * a new instance whose constructor arguments Koin resolves.
 */
package com.fenlelia.lantevex.properties.data.infrastructure.di

import com.fenlelia.lantevex.properties.data.mapper.CategorySubtypeDtoDomainMapper
import com.fenlelia.lantevex.properties.data.mapper.CategoryTypeDtoDomainMapper
import com.fenlelia.lantevex.properties.data.mapper.MultimediaTypeDtoDomainMapper
import com.fenlelia.lantevex.properties.data.mapper.OfferTypeDtoDomainMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * This module must be loaded into the Koin application before any of these mappers can be
 * injected.
 */
val propertiesDataModule = module {
    factoryOf(::CategorySubtypeDtoDomainMapper)
    factoryOf(::CategoryTypeDtoDomainMapper)
    factoryOf(::OfferTypeDtoDomainMapper)
    factoryOf(::MultimediaTypeDtoDomainMapper)
}
