/*
 * Loads a saved search by id and turns it into a property filter. It then fetches properties from
 * the first index and maps them to at most 20 recommendation cards for the view. The chain runs
 * through the base class's execute with a success handler and an error handler. An error or an
 * empty result both show the empty state. Item clicks and new-search presses go to the navigator
 * with the current, possibly null, view.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.demands.domain.mapper.DemandFilterDomainMapper
import com.zalsafen.lantevex.demands.domain.usecase.GetDemandByIdUseCase
import com.zalsafen.lantevex.demands.view.DemandNotAvailableNavigator
import com.zalsafen.lantevex.demands.view.DemandNotAvailableView
import com.zalsafen.lantevex.demands.view.tracker.DemandsTracker
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesUseCase
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.toPropertiesIndex
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel
import com.zalsafen.lantevex.recommender.ui.model.mapper.PropertyDetailRecommendationsItemDomainViewMapper

class DemandNotAvailablePresenter(
        private val getDemandByIdUseCase: GetDemandByIdUseCase,
        private val getPropertiesUseCase: GetPropertiesUseCase,
        private val demandFilterDomainMapper: DemandFilterDomainMapper,
        private val propertyDetailRecommendationsItemDomainViewMapper: PropertyDetailRecommendationsItemDomainViewMapper,
        private val navigator: DemandNotAvailableNavigator,
        private val tracker: DemandsTracker)
    : BaseRxPresenter<DemandNotAvailableView>() {

    fun getRecommendations(savedSearchId: String) {
        // The viewed event is tracked on every call, before loading starts and whatever the
        // outcome.
        tracker.trackDemandNotAvailableViewed()
        execute(
            getDemandByIdUseCase.getDemandById(savedSearchId)
                .doOnSubscribe { view?.showLoading() }
                .flatMap { demand ->
                    getPropertiesUseCase.getPropertiesForListView(
                            propertiesRequestDomainModel = getPropertiesIndex(),
                            filter = demandFilterDomainMapper.map(demand)
                    )
                }
                .map { propertyList ->
                    propertyDetailRecommendationsItemDomainViewMapper.map(
                        propertyList.properties
                    )
                },

            { recommendations -> render(recommendations.take(20)) },
            { view?.renderEmptyDemandRecommendations() }
        )
    }

    /**
     * Always requests from Index.first(), so later indexes are never fetched here.
     */
    private fun getPropertiesIndex() =
        PropertiesRequestDomainModel.Standard(Index.first().toPropertiesIndex())

    private fun render(propertyList: List<PropertyRecommendationItemViewModel>) {
        if (propertyList.isNotEmpty()) {
            view?.renderDemandRecommendations(propertyList)
        } else {
            view?.renderEmptyDemandRecommendations()
        }
    }

    fun onRecommendationItemSelected(propertyRecommendationItem: PropertyRecommendationItemViewModel) {
        // The detail key comes from the item's favourite icon model, not from the item itself.
        navigator.openPropertyDetail(
            propertyRecommendationItem.iconFavorite.propertyKey,
            view
        )
    }

    fun onNewSearchPressed() {
        navigator.openHome(view)
    }
}
