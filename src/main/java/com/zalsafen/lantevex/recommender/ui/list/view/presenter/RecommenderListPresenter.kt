/*
 * Drives a recommendations list screen. On lifecycle start it tracks the view and loads one page
 * of recommendations in a coroutine. It then shows either an empty state or the mapped list,
 * scrolled to the selected item. Error callbacks from the base presenter, and a caught not-found
 * error, hide the loading state and show the matching error. Tapping an item stores its index in
 * the use case, then navigates to detail using the last loaded recommendation id. Share taps and
 * impressions are forwarded to the tracker and navigator.
 */
package com.zalsafen.lantevex.recommender.ui.list.view.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigator
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesDomainPresentationMapper
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.recommender.domain.model.RecommendationsDomainModel
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsUseCase
import com.zalsafen.lantevex.recommender.ui.list.view.RecommenderListView
import com.zalsafen.lantevex.recommender.ui.list.view.tracker.RecommenderListTracker
import com.zalsafen.lantevex.tracking.model.PageType

class RecommenderListPresenter(
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val propertyDomainViewMapper: PropertiesDomainPresentationMapper,
    private val recommenderListTracker: RecommenderListTracker,
    private val recommenderListNavigator: RecommenderListNavigator
) : BaseCoroutinesPresenter<RecommenderListView>() {

    /**
     * Fixed at 1 and passed as the first argument of every request.
     */
    private val pageCount = 1
    /**
     * Never reassigned here, so every request passes 0.
     */
    private var indexSelected: Int = 0
    /**
     * Set only when a non-empty result arrives; calling onPropertyPressed before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentRecommendationId: String

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onViewShown() {
        recommenderListTracker.trackListViewed()
        loadRecommendations()
    }

    fun loadRecommendations() {
        launch {
            view?.showLoading()
            val recommendations: RecommendationsDomainModel
            // Only ErrorPropertyNotFoundThrowable is caught here; other exceptions propagate out
            // of the launch block.
            try {
                recommendations = getRecommendationsUseCase.getRecommendations(pageCount, indexSelected)
            } catch (t: ErrorPropertyNotFoundThrowable) {
                onGenericError()
                return@launch
            }

            onLoadRecommendationsCompleted(recommendations)
        }
    }

    private fun onLoadRecommendationsCompleted(propertiesList: RecommendationsDomainModel) {
        view?.hideLoading()
        // A total of zero shows the empty state and keeps the previous recommendation id; the
        // loaded tracking event fires in both branches.
        if (propertiesList.totalProperties == 0) {
            view?.renderEmptyData()
        } else {
            currentRecommendationId = propertiesList.recommendationId
            view?.setRecommenderId(propertiesList.recommendationId)
            view?.setTitleHeader(propertiesList.totalProperties)
            view?.showViewAsList()
            view?.showRecommendations(propertyDomainViewMapper.mapPropertiesList(propertiesList.properties, false))
            // The scroll position comes from the response's own indexSelected, not from the
            // presenter field.
            view?.positionInRow(propertiesList.indexSelected)
        }
        recommenderListTracker.trackListLoaded()
    }

    override fun onNetworkConnectionThrowable(throwable: ApiError.ErrorNetworkConnectionThrowable) {
        view?.hideLoading()
        view?.showInternetError()
    }

    override fun onUnauthorizedThrowable(throwable: ApiError.ClientError4XX.UnauthorizedError) {
        view?.hideLoading()
        view?.showUserNoLogged()
    }

    override fun onGenericApiErrorThrowable(throwable: ApiError) {
        onGenericError()
    }

    private fun onGenericError() {
        view?.hideLoading()
        view?.showGenericError()
        recommenderListTracker.trackGenericError()
    }

    /**
     * Stores the tapped index in the use case, then opens detail for the whole recommendation set
     * by its id.
     */
    fun onPropertyPressed(index: Int) {
        getRecommendationsUseCase.setCurrentIndex(index)
        recommenderListNavigator.goToRecommendationDetail(currentRecommendationId)
    }

    /**
     * Tracks the share as coming from a list page, then opens the share screen with the generic
     * sharing text as its URL.
     */
    fun onSharePressed(share: PropertyIconSharePresentationModel) {
        recommenderListTracker.trackShareInListing(share.iconShareTrackModel, PageType.LIST)
        recommenderListNavigator.goToShare(
            ShareArgument(
                shareUrl = share.genericSharing.text,
                title = share.title
            )
        )
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemPresentationModel>>) {
        recommenderListTracker.trackListItemsMerchan(impressions)
    }
}
