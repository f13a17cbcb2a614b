/*
 * Registers the recommender's data and domain objects in Koin as singletons, so each is built once
 * per Koin context on first request and then shared. Every get() is resolved by type at that
 * moment, building the chain from the API client and memory cache, through the repository, to the
 * detail service and the use cases. The repository's mappers are defined in
 * recommenderBaseMapperModule, so both modules must be loaded together or resolving the repository
 * fails.
 */
package com.zalsafen.lantevex.recommender.infrastructure.di

import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.recommender.data.datasource.api.RecommendationsApiClient
import com.zalsafen.lantevex.recommender.data.datasource.api.RecommendationsApiInterface
import com.zalsafen.lantevex.recommender.data.datasource.cache.RecommenderMemoryCache
import com.zalsafen.lantevex.recommender.data.repository.RecommenderRepository
import com.zalsafen.lantevex.recommender.domain.service.GetRecommendationDetailService
import com.zalsafen.lantevex.recommender.domain.usecase.GetNextRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetPreviousRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsListPositionUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsUseCase
import org.koin.dsl.module

val recommenderBaseModule = module {

    // data

    // datasource

    // datasource - api

    single {
        // The Retrofit-backed interface comes from the shared CommonRetrofit instance via
        // buildCoroutines, so a CommonRetrofit definition must be resolvable when this client is
        // first requested.
        RecommendationsApiClient(
            recommendationsApiInterface = get<CommonRetrofit>().buildCoroutines(RecommendationsApiInterface::class.java)
        )
    }

    // datasource - cache

    single { RecommenderMemoryCache.instance }

    // repositories

    single {
        // Every use case below receives this same repository instance, so they all read through
        // one shared memory cache and one API client.
        RecommenderRepository(
            recommenderMemoryCache = get(),
            recommendationsApiClient = get(),
            recommendationsDomainDataRequestMapper = get(),
            recommenderSearcherPropertiesListDtoDomainMapper = get()
        )
    }

    // domain

    // services

    single {
        GetRecommendationDetailService(
            recommenderRepository = get(),
            propertyDetailRepository = get()
        )
    }

    // use cases

    single {
        GetRecommendationsListPositionUseCase(
            recommenderRepository = get()
        )
    }

    // The previous, next and current recommendation use cases are built the same way, sharing the
    // one repository and the one detail service.
    single {
        GetPreviousRecommendationUseCase(
            recommenderRepository = get(),
            getRecommendationDetailService = get()
        )
    }

    single {
        GetNextRecommendationUseCase(
            recommenderRepository = get(),
            getRecommendationDetailService = get()
        )
    }

    single {
        GetRecommendationUseCase(
            recommenderRepository = get(),
            getRecommendationDetailService = get()
        )
    }



    single {
        GetRecommendationsUseCase(
            recommenderRepository = get(),
            userDataRepository = get(),
            systemRepository = get(),
            setPropertyItemFavoriteService = get(),
            setPropertyItemViewedService = get()
        )
    }

}
