/*
 * Koin module that registers the discarded-properties DTO-to-domain mapper, built from the
 * transaction type, property type and property subtype mappers resolved from the container.
 */
package com.zalsafen.lantevex.discard.infrastructure.di

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.discard.data.datasource.api.model.mapper.DiscardedPropertiesDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertySubTypeDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTypeDataDomainMapper
import org.koin.dsl.module

val discardBaseMapperModule = module {
    // single keeps one shared instance. Resolution fails on first use if any of the three mapper
    // types has no definition in a loaded module.
    single {
        DiscardedPropertiesDtoDomainMapper(
            transactionTypeDataDomainMapper = get<TransactionTypeDataDomainMapper>(),
            propertyTypeDataDomainMapper = get<PropertyTypeDataDomainMapper>(),
            propertySubTypeDataDomainMapper = get<PropertySubTypeDataDomainMapper>()
        )
    }
}
