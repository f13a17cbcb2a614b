/*
 * Registers a single RecommenderDetailDomainViewMapper built with the property detail view mapper
 * from the graph.
 */
package com.zalsafen.lantevex.recommender.ui.infrastructure.di

import com.zalsafen.lantevex.recommender.ui.detail.view.model.mapper.RecommenderDetailDomainViewMapper

import org.koin.dsl.module

val recommenderUiMapperModule = module {
    single {
        RecommenderDetailDomainViewMapper(
            propertyDetailDomainViewMapper = get()
        )
    }
}
