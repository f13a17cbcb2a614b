/*
 * Registers the two recommender mappers as Koin singletons; the two get() arguments of the
 * searcher-properties list mapper are resolved by type from the container when it is first
 * requested.
 */
package com.zalsafen.lantevex.recommender.infrastructure.di

import com.zalsafen.lantevex.recommender.data.datasource.api.model.RecommenderSearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.recommender.data.datasource.api.model.request.mapper.RecommendationsDomainDataRequestMapper
import org.koin.dsl.module

val recommenderBaseMapperModule = module {
    single { RecommendationsDomainDataRequestMapper() }
    single {
        RecommenderSearcherPropertiesListDtoDomainMapper(
            get(),
            get()
        )
    }
}
