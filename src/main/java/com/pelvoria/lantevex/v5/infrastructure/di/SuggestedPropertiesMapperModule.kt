/*
 * Koin module that registers the suggested-properties mappers as singletons for view, domain and
 * DTO conversions; each constructor argument is resolved by type.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model.mapper.SuggestedPropertiesDtoDomainMapper
import com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model.mapper.SuggestedPropertiesRequestDomainDtoMapper
import com.pelvoria.lantevex.v5.properties.suggested.model.mapper.SuggestedPropertiesRequestViewDomainMapper
import com.pelvoria.lantevex.v5.properties.suggested.view.model.mapper.SuggestedPropertyHeaderViewModelMapper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val suggestedPropertiesMapperModule = module {
    // androidContext() needs Koin to be started with an Android context, or resolving this mapper
    // throws.
    single { SuggestedPropertyHeaderViewModelMapper(androidContext(), get(), get()) }
    single { SuggestedPropertiesRequestViewDomainMapper(get()) }
    single { SuggestedPropertiesDtoDomainMapper(get()) }
    // Because single is created lazily, a missing dependency fails only when this mapper is first
    // requested.
    single { SuggestedPropertiesRequestDomainDtoMapper(get(), get(), get()) }
}
