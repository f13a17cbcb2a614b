/*
 * Wires the recommender feature into Koin. An API client built from the shared Retrofit2Base, a
 * memory cache and the mappers feed RecommenderRepository. The repository feeds the detail service
 * and the use cases, and those are injected into the list and detail presenters. Each get() is
 * resolved by type when the definition that owns it is first created, so every requested type must
 * be declared in some module loaded into the same Koin application. Everything except the two
 * presenters is a single, so all screens share one repository, cache and set of use cases.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import com.zalsafen.lantevex.base.data.datasource.api.Retrofit2Base
import com.zalsafen.lantevex.recommender.data.datasource.api.RecommendationsApiClient
import com.zalsafen.lantevex.recommender.data.datasource.api.RecommendationsApiInterface
import com.zalsafen.lantevex.recommender.data.datasource.api.model.RecommenderSearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.recommender.data.datasource.api.model.request.mapper.RecommendationsDomainDataRequestMapper
import com.zalsafen.lantevex.recommender.data.datasource.cache.RecommenderMemoryCache
import com.zalsafen.lantevex.recommender.data.repository.RecommenderRepository
import com.zalsafen.lantevex.recommender.domain.service.GetRecommendationDetailService
import com.zalsafen.lantevex.recommender.domain.usecase.GetNextRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetPreviousRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsListPositionUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsUseCase
import com.pelvoria.lantevex.v5.recommender.detail.presenter.RecommenderDetailPresenter
import com.pelvoria.lantevex.v5.recommender.detail.tracker.RecommenderDetailTracker
import com.pelvoria.lantevex.v5.recommender.detail.view.model.mapper.RecommenderDetailDomainViewMapper
import com.pelvoria.lantevex.v5.recommender.list.presenter.RecommenderListPresenter
import com.pelvoria.lantevex.v5.recommender.list.tracker.RecommenderListTracker

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val recommenderModule = module {
    single {
        // buildCoroutines receives the interface class so Retrofit can generate its
        // implementation, and the client wraps that result once for the lifetime of the container.
        RecommendationsApiClient(get<Retrofit2Base>().buildCoroutines(RecommendationsApiInterface::class.java))
    }

    single {
        // The cache comes from its own getInstance() rather than a constructor, and Koin keeps
        // whatever that call returns and hands the same object to every consumer.
        RecommenderMemoryCache.getInstance()
    }

    single {
        RecommendationsDomainDataRequestMapper()
    }

    single {
        RecommenderSearcherPropertiesListDtoDomainMapper(
            searcherPropertyDtoDomainMapper = get(),
            locationTrackingInfoDomainMapper = get()
        )
    }

    single {
        RecommenderDetailDomainViewMapper(
            propertyDetailDomainViewMapper = get()
        )
    }

    // Because this is a single, the cache, client and mappers injected here are the same objects
    // that any other definition receives when it asks for those types.
    single {
        RecommenderRepository(
            recommenderMemoryCache = get(),
            recommendationsApiClient = get(),
            recommendationsDomainDataRequestMapper = get(),
            recommenderSearcherPropertiesListDtoDomainMapper = get()
        )
    }

    // Declared once and injected into the previous, next and single-recommendation use cases, so
    // all three build their details through this one instance.
    single {
        GetRecommendationDetailService(
            recommenderRepository = get(),
            propertyDetailRepository = get(),
            favoritePropertyService = get()
        )
    }

    single {
        GetRecommendationsListPositionUseCase(
            recommenderRepository = get()
        )
    }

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

    // A factory gives each get() a new presenter, so per-screen presenter state is never shared,
    // while the use cases, mapper and tracker it receives are singles.
    factory {
        RecommenderDetailPresenter(
            getRecommendationUseCase = get(),
            getNextRecommendationUseCase = get(),
            getPreviousRecommendationUseCase = get(),
            getRecommendationsListPositionUseCase = get(),
            recommenderDetailDomainViewMapper = get(),
            recommenderDetailTracker = get()
        )
    }

    factory {
        RecommenderListPresenter(
            getRecommendationsUseCase = get(),
            propertiesDomainViewMapper = get(),
            recommenderListTracker = get()
        )
    }

    // The order of definitions does not matter here: the list presenter factory above can request
    // this tracker because Koin resolves dependencies only when an instance is created.
    single {
        RecommenderListTracker(
            taggingPlanTracker = get(),
            propertiesListImpressionsMerchansMapper = get()
        )
    }

    single {
        // androidContext() works only if Koin was started with androidContext(...), and otherwise
        // creating this tracker throws.
        RecommenderDetailTracker(
            context = androidContext(),
            propertyDetailDomainTrackerMapper = get(),
            propertyDetailDomainTrackingMapper = get(),
            propertyDetailDomainTrackingMerchanMapper = get(),
            taggingPlanTracker = get(),
            lantevexTracker = get()
        )
    }
}
