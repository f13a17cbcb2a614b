/*
 * Loads the zones next to the saved search and tells the view to show or hide them.
 * getAdjacentZones reads the filter and builds the use case arguments from it. It then folds the
 * result: a failure or an empty list hides the section, and anything else is mapped and rendered.
 * The error overrides also hide the section, so every failure path ends in the hidden state.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.demands.view.AdjacentZonesView
import com.zalsafen.lantevex.demands.view.mapper.AdjacentZonesDomainViewMapper
import com.zalsafen.lantevex.filter.domain.model.getLocationCodesValue
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetAdjacentZonesUseCase
import com.zalsafen.lantevex.properties.view.model.mapper.FilterSubtypesMapper

class AdjacentZonesPresenter(
    private val getAdjacentZonesUseCase: GetAdjacentZonesUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val adjacentZonesDomainViewMapper: AdjacentZonesDomainViewMapper
) : BaseCoroutinesPresenter<AdjacentZonesView>() {

    fun getAdjacentZones() {
        launch {
            val filter = getFilterUseCase.getFilter()

            // A filter with no location codes sends an empty string instead of null, and the
            // subtypes argument may be null.
            val response = getAdjacentZonesUseCase.execute(
                filter.searchType.getLocationCodesValue() ?: "",
                // "New" categories are searched as "Home"
                (if (filter.categoryType is CategoryType.New) CategoryType.Home()
                    else filter.categoryType).trackingName,
                filter.offerType.trackingName,
                FilterSubtypesMapper.obtainFilterSubtypesOrNull(filter.categoryType.getCategorySubtype())
            )

            response.fold(
                ifLeft = { view?.hideAdjacentLocations() },
                ifRight = { apiModel ->
                    if (apiModel.adjacentLocations.isEmpty()) {
                        view?.hideAdjacentLocations()
                    } else {
                        // Inside run, adjacentLocations is the mapped view list. The current
                        // location comes straight from the domain model, which the mapper copies
                        // unchanged.
                        adjacentZonesDomainViewMapper.map(apiModel)
                            .run {
                                view?.renderAdjacentZones(
                                    apiModel.currentLocation,
                                    adjacentLocations
                                )
                            }
                    }
                }
            )
        }
    }

    /**
     * When no view is bound, view is null and the call is skipped.
     */
    override fun onGenericApiErrorThrowable(throwable: ApiError) {
        view?.hideAdjacentLocations()
    }

    override fun onNetworkConnectionThrowable(throwable: ApiError.ErrorNetworkConnectionThrowable) {
        view?.hideAdjacentLocations()
    }

    override fun onUnauthorizedThrowable(throwable: ApiError.ClientError4XX.UnauthorizedError) {
        view?.hideAdjacentLocations()
    }

}
