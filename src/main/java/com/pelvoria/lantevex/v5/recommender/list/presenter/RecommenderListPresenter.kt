/*
 * Drives the recommendations list. At each ON_START it tracks the list view and loads one page
 * from GetRecommendationsUseCase. It then shows either an empty state or the list, scrolled to the
 * index the result reports. Load errors are mapped to view messages in showError. The selected
 * position is stored in the use case, not in this presenter.
 */
package com.pelvoria.lantevex.v5.recommender.list.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.pelvoria.lantevex.v5.recommender.list.tracker.RecommenderListTracker
import com.pelvoria.lantevex.v5.recommender.list.view.base.RecommenderListView
import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.recommender.domain.model.RecommendationsDomainModel
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsUseCase

class RecommenderListPresenter(
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val propertyDomainViewMapper: PropertiesDomainViewMapper,
    private val recommenderListTracker: RecommenderListTracker
) : BaseRxPresenter<RecommenderListView>() {

    /**
     * Both values go into every request unchanged, because this class never reassigns them.
     * setSelectIndex sends the position to the use case instead.
     */
    private val pageCount = 1
    private var indexSelected = 0

    /**
     * Bound to the lifecycle, so every return to the started state tracks another view and reloads
     * the list.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onViewShown() {
        recommenderListTracker.trackListViewed()
        loadRecommendations()
    }

    fun loadRecommendations() {
        view?.showLoading()
        execute(
            getRecommendationsUseCase.getRecommendations(pageCount, indexSelected),
            ::onLoadRecommendationsCompleted
        )
    }

    /**
     * Hides the loading indicator first, so it is cleared whether or not the result has any
     * properties.
     */
    private fun onLoadRecommendationsCompleted(recommendationsDomainModel: RecommendationsDomainModel) {
        view?.hideLoading()

        // A total of 0 shows the empty state and skips all list setup. Otherwise the id, header,
        // list mode and items are set before the list scrolls to the result's indexSelected, not
        // this class's field.
        if (recommendationsDomainModel.totalProperties == 0) {
            view?.renderEmptyData()
        } else {
            view?.setRecommenderId(recommendationsDomainModel.recommendationId)
            view?.setTitleHeader(recommendationsDomainModel.totalProperties)
            view?.showViewAsList()
            view?.showRecommendations(propertyDomainViewMapper.mapPropertiesList(recommendationsDomainModel.properties, false))
            view?.positionInRow(recommendationsDomainModel.indexSelected)
        }

        // Fires for both empty and filled results.
        recommenderListTracker.trackListLoaded()
    }

    override fun showError(throwable: Throwable, retryFunction: (() -> Unit)?) {

        view?.hideLoading()

        // Network failures and not-logged-in users get their own messages. NoMoreDataThrowable
        // shows nothing beyond hiding the loader, and every other error shows the generic message.
        when (throwable) {
            is ApiError.ErrorNetworkConnectionThrowable -> {
                (view as? RecommenderListView)?.showInternetError()
            }
            is UserNoLoggedThrowable -> {
                view?.showUserNoLogged()
            }
            is NoMoreDataThrowable -> { }
            else -> (view as? RecommenderListView)?.showGenericError()
        }
    }

    fun setSelectIndex(index: Int) {
        getRecommendationsUseCase.setCurrentIndex(index)
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemViewModel>>) {
        recommenderListTracker.trackListItemsMerchan(impressions)
    }

}
