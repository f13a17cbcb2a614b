/*
 * Registers the filter form mappers in Koin as singletons, so each is built once and shared
 * wherever it is injected.
 */
package com.zalsafen.lantevex.filter.infrastructure.di

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.OfferTypeDtoDomainMapper
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterFieldFormIndividualFilterUiMapper
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterFormViewMapper
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterLocationMapper
import org.koin.dsl.module

val filterMapperModule = module {
    // get resolves from the Koin graph on first request, so OfferTypeDtoDomainMapper and
    // StringProvider must be registered in a loaded module.
    single {
        FilterFormViewMapper(
            offerTypeDtoDomainMapper = get<OfferTypeDtoDomainMapper>()
        )
    }
    single {
        FilterLocationMapper(
            stringProvider = get<StringProvider>()
        )
    }

    single {
        FilterFieldFormIndividualFilterUiMapper()
    }
}
