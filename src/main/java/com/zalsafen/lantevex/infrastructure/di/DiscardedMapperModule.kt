/*
 * A Koin module that provides one shared DiscardedPropertiesDtoDomainMapper. Its three type
 * mappers are resolved from other Koin definitions.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.discard.data.datasource.api.model.mapper.DiscardedPropertiesDtoDomainMapper
import org.koin.dsl.module

val discardedMapperModule = module {

    single {
        DiscardedPropertiesDtoDomainMapper(
            transactionTypeDataDomainMapper = get(),
            propertyTypeDataDomainMapper = get(),
            propertySubTypeDataDomainMapper = get()
        )
    }

}
