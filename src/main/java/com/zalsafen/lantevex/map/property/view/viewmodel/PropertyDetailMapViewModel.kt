/*
 * Loads the nearby-services map for a property and turns it into a screen state or an error event.
 * onViewShown stores the property model, tracks the view, fetches geo advisor data for its
 * combined locations, maps it to a full-map UI model and passes it to emitResult. emitResult reads
 * the stored model, so it needs onViewShown to have set it first.
 */
package com.zalsafen.lantevex.map.property.view.viewmodel

import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorDomainUiMapper
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesMapUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.map.property.view.tracker.PropertyDetailMapTracker
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel
import com.zalsafen.lantevex.tracking.model.SellType

class PropertyDetailMapViewModel(
    private val tracker: PropertyDetailMapTracker,
    private val getGeoAdvisorUseCase: GetGeoAdvisorUseCase,
    private val geoAdvisorDomainUiMapper: GeoAdvisorDomainUiMapper
) : BaseViewModel<Nothing, PropertyDetailMapSideEffect, PropertyDetailMapState>() {

    /**
     * Assigned inside onViewShown's coroutine; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var propertyMapViewModel: PropertyMapViewModel

    fun onViewShown(propertyMapViewModel: PropertyMapViewModel) {
        launch {
            this@PropertyDetailMapViewModel.propertyMapViewModel = propertyMapViewModel
            tracker.trackViewed()

            val geoAdvisorModel = getGeoAdvisorUseCase.execute(propertyMapViewModel.combinedLocations)
            val geoAdvisorUiModel = geoAdvisorDomainUiMapper.mapToFullMap(geoAdvisorModel)
            emitResult(geoAdvisorUiModel)
        }
    }

    private fun emitResult(result: GeoAdvisorServicesMapUiModel?) {
        // A null from mapToFullMap means the map couldn't be built, so the screen gets the error
        // event instead of a state.
        if (result == null) {
            emitSideEffect(PropertyDetailMapSideEffect.ErrorLoadingMap)
        } else {
            val geoPoiPosition = propertyMapViewModel.coordinate
            // STREET_NUMBER gives a pinned point and any other showPoi value gives a zone; both
            // use the same property coordinate.
            if (propertyMapViewModel.showPoi == ShowPoi.STREET_NUMBER) {

                emitSuccess(
                    PropertyDetailMapState.ShowMapWithPoi(
                        geoPoiPosition,
                        result
                    )
                )
            } else {
                val geoCenterPosition = geoPoiPosition
                emitSuccess(
                    PropertyDetailMapState.ShowMapWithZone(
                        geoCenterPosition,
                        result
                    )
                )
            }
        }

    }

    fun onUpdateFavoriteAssignationFromDetail() {
    }

    /**
     * Only records the tab press with its chip and sell type; no state or side effect is emitted.
     */
    fun onServiceMapTabPressed(chip: GeoAdvisorServiceMapChip, sellType: SellType) {
        launch {
            tracker.trackServiceMapPressed(chip, sellType)
        }
    }
}
