/*
 * Loads a location rating for the properties screen, maps it to a UI model, and emits either a
 * success state wrapping that model or an error state. The view event is tracked after either
 * outcome. A second entry point routes to the full advisor screen and then records the click.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.ratingproperties

import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorDomainUiMapper
import com.fenlelia.lantevex.geoadvisor.presentation.tracking.GeoAdvisorTracker
import com.fenlelia.lantevex.geoadvisor.router.GeoAdvisorRouter
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

internal class GeoAdvisorRatingPropertiesViewModel(
    private val getGeoAdvisorUseCase: GetGeoAdvisorUseCase,
    private val geoAdvisorDomainUiMapper: GeoAdvisorDomainUiMapper,
    private val geoAdvisorRouter: GeoAdvisorRouter,
    private val tracker: GeoAdvisorTracker,
) : BaseViewModel<GeoAdvisorRatingPropertiesErrorState, Nothing, GeoAdvisorRatingPropertiesState>() {

    /**
     * Only combinedLocations drives the lookup; city, district and neighbourhood are used only for
     * the tracking call.
     */
    fun load(combinedLocations: String, city: String, district: String, neighbourhood: String) {
        launch {
            val domainModel = getGeoAdvisorUseCase.execute(combinedLocations)
            val geoAdvisorRatingUiModel = geoAdvisorDomainUiMapper.map(domainModel, null)
            // A missing info list still counts as a valid rating; only an empty one is an error
            if (geoAdvisorRatingUiModel.rating != null && geoAdvisorRatingUiModel.rating?.info?.isEmpty() != true) {
                emitSuccess(GeoAdvisorRatingPropertiesState(geoAdvisorRatingUiModel))
            } else {
                emitError(GeoAdvisorRatingPropertiesErrorState)
            }
            // This sits after both branches, so a view is tracked even when the error state was
            // emitted.
            tracker.trackGeoAdvisorPropertiesRatingViewed(city, district, neighbourhood)
        }
    }

    fun onGoToGeoAdvisor(combinedLocations: String) {
        // Routing happens before the click is tracked.
        geoAdvisorRouter.goToGeoAdvisor(combinedLocations)
        tracker.trackGeoAdvisorButtonClicked()
    }
}
