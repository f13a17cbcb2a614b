/*
 * Registers the three suggested-properties mappers as Koin singletons, each built with
 * dependencies resolved from the graph through get(). The request domain-to-DTO mapper takes three
 * such dependencies.
 */
package com.zalsafen.lantevex.suggested.infraestructure.di

import com.zalsafen.lantevex.suggested.mapper.SuggestedPropertiesRequestViewDomainMapper
import com.zalsafen.lantevex.suggested.data.datasource.api.model.mapper.SuggestedPropertiesDtoDomainMapper
import com.zalsafen.lantevex.suggested.data.datasource.api.model.mapper.SuggestedPropertiesRequestDomainDtoMapper
import org.koin.dsl.module

val suggestedPropertiesMapperModule = module {
    single { SuggestedPropertiesRequestViewDomainMapper(get()) }
    single { SuggestedPropertiesDtoDomainMapper(get()) }
    single { SuggestedPropertiesRequestDomainDtoMapper(get(), get(), get()) }
}
