/*
 * Binds each of these seven mappers as a Koin factory, so every injection builds a new instance
 * with its constructor parameters taken from the graph.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper.CustomAdOptionsDtoDomainMapper
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper.FilterPurchaseTypeDtoDomainMapper
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper.FilterSearchTypeDtoDomainMapper
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper.OccupancyStatesDtoDomainMapper
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper.OrientationsDtoDomainMapper
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper.RentalDurationTypeDtoDomainMapper
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper.UrlParametersDtoToFilterDomainMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The mappers that turn a link's URL parameters into a search filter.
 */
val deepLinkBaseMapperModule = module {
    // Declaration order does not matter here: Koin resolves a definition's dependencies when an
    // instance is requested, so an entry may depend on entries listed after it.
    factoryOf(::UrlParametersDtoToFilterDomainMapper)
    factoryOf(::FilterSearchTypeDtoDomainMapper)
    factoryOf(::FilterPurchaseTypeDtoDomainMapper)
    factoryOf(::CustomAdOptionsDtoDomainMapper)
    factoryOf(::OccupancyStatesDtoDomainMapper)
    factoryOf(::OrientationsDtoDomainMapper)
    factoryOf(::RentalDurationTypeDtoDomainMapper)
}
