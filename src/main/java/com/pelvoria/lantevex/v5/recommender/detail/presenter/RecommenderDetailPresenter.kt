/*
 * Drives a detail screen that shows one recommended property at a time and lets the user step to
 * the previous or next one. Each load gets a domain model from a use case, caches it, fires a
 * tracking event and maps it to a view model inside the Rx chain. The result then goes to the view
 * through execute. Failures become a network, not-found or generic error on the view. The cached
 * property lets a repeat showing of the view skip refetching.
 */
package com.pelvoria.lantevex.v5.recommender.detail.presenter

import com.pelvoria.lantevex.v5.recommender.detail.tracker.RecommenderDetailTracker
import com.pelvoria.lantevex.v5.recommender.detail.view.model.mapper.RecommenderDetailDomainViewMapper
import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.recommender.domain.usecase.GetNextRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetPreviousRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsListPositionUseCase

class RecommenderDetailPresenter(
    private val getRecommendationUseCase: GetRecommendationUseCase,
    private val getNextRecommendationUseCase: GetNextRecommendationUseCase,
    private val getPreviousRecommendationUseCase: GetPreviousRecommendationUseCase,
    private val getRecommendationsListPositionUseCase: GetRecommendationsListPositionUseCase,
    private val recommenderDetailDomainViewMapper: RecommenderDetailDomainViewMapper,
    private val tracker: RecommenderDetailTracker
) : BaseRxPresenter<DetailView>() {

    /**
     * Set inside each map step on success; while it is non-null, onViewShown only re-sends
     * tracking instead of loading again.
     */
    private var propertyLoaded: PropertyDetailDomainModel? = null

    /**
     * The viewed event fires on every call; only the first call, with nothing cached, loads the
     * detail.
     */
    fun onViewShown(recommenderId: String) {
        tracker.trackRecommenderViewed()
        when (propertyLoaded) {
            null -> getDetail(recommenderId)
            else -> propertyLoaded?.let { property ->
                tracker.trackGetRecommender(property, recommenderId)
            }
        }
    }

    private fun getDetail(recommenderId: String) {
        val single = getRecommendationUseCase.getRecommendationDetail()
            .map {
                // Cached inside the chain, so it is set as soon as the use case emits and before
                // the view is updated.
                propertyLoaded = it
                tracker.trackGetRecommender(it, recommenderId)

                recommenderDetailDomainViewMapper.map(it, recommenderId)
            }

        execute(single, { propertyDetailViewModel ->
            view?.updateDetailData(propertyDetailViewModel)
        }, { error -> showGetPropertyError(error) })
    }

    fun getPreviousDetail(recommenderId: String) {
        val single = getPreviousRecommendationUseCase.getPreviousRecommendationDetail()
            .map {
                // Navigation also counts as a view, but only after an item is actually emitted; on
                // error, nothing is tracked or cached.
                tracker.trackRecommenderViewed()
                propertyLoaded = it
                tracker.trackPreviousRecommender(it, recommenderId)
                recommenderDetailDomainViewMapper.map(it, recommenderId)
            }

        execute(single, { propertyDetailViewModel ->
            view?.updateDetailData(propertyDetailViewModel)
        }, { error -> showGetPropertyError(error) })
    }

    fun getNextDetail(recommenderId: String) {
        val single = getNextRecommendationUseCase.getNextRecommendationDetail()
            .map {
                tracker.trackRecommenderViewed()
                propertyLoaded = it
                tracker.trackNextRecommender(it, recommenderId)
                recommenderDetailDomainViewMapper.map(it, recommenderId)
            }

        execute(single, { property ->
            view?.updateDetailData(property)
        }, { error -> showGetPropertyError(error) })
    }

    private fun showGetPropertyError(error: Throwable) {
        // The two specific types are checked first; any other throwable, including other ApiError
        // kinds, falls to the generic detail error.
        when (error) {
            is ApiError.ErrorNetworkConnectionThrowable -> view?.showInternetError()
            is ErrorPropertyNotFoundThrowable -> view?.showNotFoundError()
            else -> view?.showDetailError()
        }
    }

    fun onMenuShown() {
        // Called directly rather than through execute, so index and total are read on the calling
        // thread from one result.
        val propertiesListDomainModel = getRecommendationsListPositionUseCase.getRecommendationsListPosition()
        view?.showPropertyListPosition(
            propertiesListDomainModel.currentIndex,
            propertiesListDomainModel.totalRows
        )
    }

    fun onNotFoundPressed() {
        // Only navigates; propertyLoaded is not cleared.
        view?.goToPropertiesList()
    }
}
