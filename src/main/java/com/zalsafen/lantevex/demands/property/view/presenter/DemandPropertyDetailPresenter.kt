/*
 * Drives a property detail screen reached through a demand, feeding a DetailView. onViewShown
 * records the screen view, then maps the view-layer key to a domain key and asks
 * GetDemandDetailUseCase for the detail. Each returned detail is tracked and mapped to a view
 * model in one stream step. BaseRxPresenter's execute then sends the result or an error state to
 * the view. onNotFoundPressed leaves for the properties list.
 */
package com.zalsafen.lantevex.demands.property.view.presenter

import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.demands.detail.domain.usecase.GetDemandDetailUseCase
import com.zalsafen.lantevex.demands.property.view.tracker.DemandPropertyDetailTracker
import com.zalsafen.lantevex.navigation.demands.DemandPropertyDetailNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class DemandPropertyDetailPresenter(
    private val getDemandDetailUseCase: GetDemandDetailUseCase,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val tracker: DemandPropertyDetailTracker,
    private val demandPropertyDetailNavigator: DemandPropertyDetailNavigator
) : BaseRxPresenter<DetailView>() {

    fun onViewShown(propertyKeyViewModel: PropertyKeyViewModel) {
        // The view is tracked before loading starts, so it is recorded even when the request later
        // fails.
        tracker.trackViewed()
        getDetail(propertyKeyViewModel)
    }

    private fun getDetail(model: PropertyKeyViewModel) {
        val model1 = propertyKeyViewDomainMapper.map(model)
        // Tracking and mapping share one map step, so detail events fire only for a detail that
        // arrives, and an exception thrown by either becomes an onError.
        val single = getDemandDetailUseCase.getDetail(model1)
            .map { property ->
                tracker.trackGetDetail(property)
                propertyDetailDomainViewMapper.map(property)
            }
        execute(single,
            onSuccess = {
                view?.updateDetailData(it)
            },
            onError = {
                if (it is ApiError.ErrorNetworkConnectionThrowable) {
                    view?.showInternetError()
                } else {
                    view?.showDetailError()
                }
            }
        )
    }


    fun onNotFoundPressed() {
        demandPropertyDetailNavigator.goToPropertiesList()
    }

}
