/*
 * View model for the full-map services screen. onLoad fetches GeoAdvisor data for a location
 * string, maps it to the services-map UI model and emits it as success state. Chip presses are
 * only reported to the tracker.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.fullmap

import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorDomainUiMapper
import com.fenlelia.lantevex.geoadvisor.presentation.tracking.GeoAdvisorTracker
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesMapUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

class GeoAdvisorFullMapViewModel(
    private val getGeoAdvisorUseCase: GetGeoAdvisorUseCase,
    private val geoAdvisorTracker: GeoAdvisorTracker,
    private val geoAdvisorDomainUiMapper: GeoAdvisorDomainUiMapper,
) :
    BaseViewModel<Nothing, Nothing, GeoAdvisorServicesMapUiModel?>() {

    /**
     * Starts as null and holds the last location string passed to onLoad.
     */
    private var combinedLocations: String? = null

    fun onLoad(combinedLocations: String) {
        launch {
            // The string is stored before the use case runs, so it is set even if the lookup does
            // not complete.
            this@GeoAdvisorFullMapViewModel.combinedLocations = combinedLocations
            getGeoAdvisorUseCase.execute(combinedLocations)
                .let { geoAdvisorDomainUiMapper.mapToFullMap(it) }
                .let {
                    // The mapped full-map model becomes the success state that observers of the
                    // base view model receive.
                    emitSuccess(it)
                }
        }
    }

    fun onUpdateFavoriteAssignationFromDetail() = Unit

    /**
     * Only reports the pressed chip to analytics, and leaves the emitted state unchanged.
     */
    fun onServiceMapTabPressed(chip: GeoAdvisorServiceMapChip) {
        geoAdvisorTracker.trackServiceMapPressed(chip)
    }
}
