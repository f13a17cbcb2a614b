/*
 * Loads the zones next to the current search location and reports the result through side effects.
 * getAdjacentZones reads the stored filter and derives location codes, category, offer and
 * subtypes from it. It then calls the use case inside launch and folds the result into either a
 * render effect or a hide effect.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.demands.view.mapper.AdjacentZonesDomainUiModelMapper
import com.zalsafen.lantevex.filter.domain.model.locationCodesValue
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetAdjacentZonesUseCase
import com.zalsafen.lantevex.properties.view.model.mapper.FilterSubtypesMapper

class AdjacentZonesViewModel(
    private val getAdjacentZonesUseCase: GetAdjacentZonesUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val adjacentZonesDomainUiModelMapper: AdjacentZonesDomainUiModelMapper,
) : BaseViewModel<Unit, AdjacentZonesSideEffect, Unit>() {
    fun getAdjacentZones() {
        launch {
            val filter = getFilterUseCase.getFilter()
            // Missing location codes become an empty string, so the request still runs instead of
            // stopping here.
            val locationIds = filter.searchType.locationCodesValue ?: ""
            val categoryType = FilterSubtypesMapper.obtainFilterSubtypesOrNull(filter.categoryType.categorySubtype)
            getAdjacentZonesUseCase.execute(
                locationIds,
                if (filter.categoryType is CategoryType.New) {
                    CategoryType.Home()
                } else {
                    filter.categoryType
                }.trackingName,
                filter.offerType.trackingName,
                categoryType,
            ).fold(
                {
                    // A failed request hides the section instead of showing an error.
                    emitSideEffect(AdjacentZonesSideEffect.HideAdjacentLocations)
                },
                {
                    // An empty adjacent list is handled like a failure, so the UI never renders an
                    // empty zones block.
                    if (it.adjacentLocations.isEmpty()) {
                        emitSideEffect(AdjacentZonesSideEffect.HideAdjacentLocations)
                    } else {
                        emitSideEffect(
                            AdjacentZonesSideEffect.RenderAdjacentZones(adjacentZonesDomainUiModelMapper.map(it)),
                        )
                    }
                },
            )
        }
    }
}
