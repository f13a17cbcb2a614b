/*
 * Loads the properties around the user's position and renders them on the augmented reality view,
 * with a spinner shown while loading. The current position and the saved filter are fetched
 * together. The properties request then runs with that filter narrowed to a point-of-interest
 * search around the position. The result is mapped to view models and handed to the view together
 * with a Location built from the same position. A failure at either stage hides the spinner and
 * shows a generic error. All view calls use view?, so they are skipped when no view is attached.
 */
package com.pelvoria.lantevex.v5.ra.presenter

import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.pelvoria.lantevex.v5.ra.model.PropertiesARViewModel
import com.pelvoria.lantevex.v5.ra.model.mapper.PropertiesARDomainViewMapper
import com.pelvoria.lantevex.v5.ra.raModule.view.AugmentedRealityView
import com.pelvoria.lantevex.v5.ra.tracker.AugmentedRealityTracker
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel
import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.location.view.model.mapper.BoundingBoxMapper
import com.zalsafen.lantevex.map.domain.usecase.GetPropertiesForAugmentedRealityUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import kotlinx.coroutines.rx3.rxSingle

class AugmentedRealityPresenter(
    private val getMyPositionUseCase: GetMyPositionUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val getPropertiesForAugmentedRealityUseCase: GetPropertiesForAugmentedRealityUseCase,
    private val propertiesARViewModelMapper: PropertiesARDomainViewMapper,
    private val boundingBoxMapper: BoundingBoxMapper,
    private val augmentedRealityTracker: AugmentedRealityTracker
) : BaseRxPresenter<AugmentedRealityView>() {

    /**
     * Bound to ON_START, so tracking and the whole search run again each time the lifecycle owner
     * starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onViewShown() {
        augmentedRealityTracker.trackPageViewed()
        view?.showSpinner()
        buildObservableToSearchNearestProperties().execute(
            onError = { showError(it) }
        )
    }

    /**
     * The zip waits for both Singles, then starts the properties request as a side effect and
     * emits Unit. The outer Single therefore succeeds once that request is launched, and the
     * request's own success and error are handled inside getPropertiesByCurrentLocation.
     */
    private fun buildObservableToSearchNearestProperties(): Single<Unit> =
        Single
            .zip(
                rxSingle { getMyPositionUseCase.getMyPosition() },
                rxSingle { getFilterUseCase.getFilter() },
                BiFunction { currentPositionDomainModel, defaultFilterDomainModel ->
                    getPropertiesByCurrentLocation(
                        currentPositionDomainModel,
                        defaultFilterDomainModel
                    )
                }
            )

    private fun getPropertiesByCurrentLocation(
        currentPositionDomainModel: CurrentPositionDomainModel,
        defaultFilterDomainModel: FilterDomainModel
    ) {
        getPropertiesForAugmentedRealityUseCase
            .getProperties(
                initializeParametersWithCurrentPosition(
                    defaultFilterDomainModel,
                    currentPositionDomainModel
                )
            )
            .map {
                // Only the properties part of the use case result is mapped.
                propertiesARViewModelMapper.map(it.properties)
            }
            .execute(
                onSuccess = { renderProperties(it, currentPositionDomainModel) },
                onError = { showError(it) }
            )
    }

    /**
     * The copy keeps every other field of the saved filter. Only searchType is replaced, by a Poi
     * built from the coordinate, a bounding box derived from it, the default radius and the
     * position's description.
     */
    private fun initializeParametersWithCurrentPosition(
        defaultFilterDomainModel: FilterDomainModel,
        currentPositionDomainModel: CurrentPositionDomainModel
    ): FilterDomainModel = defaultFilterDomainModel.copy(
        searchType = FilterSearchType.Poi(
            currentPositionDomainModel.coordinate,
            boundingBoxMapper.map(currentPositionDomainModel.coordinate),
            Radius.default(),
            currentPositionDomainModel.description
        )
    )

    private fun renderProperties(
        propertiesARViewModel: PropertiesARViewModel, currentPositionDomainModel: CurrentPositionDomainModel
    ) {
        // Data is rendered before the spinner is hidden.
        view?.renderData(propertiesARViewModel, getCurrentLocation(currentPositionDomainModel))
        view?.hideSpinner()
    }

    private fun getCurrentLocation(currentPositionDomainModel: CurrentPositionDomainModel): Location {

        // "myPosition" is only the provider name of this Location.
        val myLocation = Location("myPosition")
        myLocation.let {
            with(it) {
                with(currentPositionDomainModel) {
                    longitude = coordinate.longitude.value
                    latitude = coordinate.latitude.value
                    // Altitude is always 0.0, because the position model supplies only latitude
                    // and longitude here.
                    altitude = 0.0
                    // it.time names the Location as the target, while the right-hand time resolves
                    // against the innermost receiver, the position model.
                    it.time = time
                }
            }
        }
        return myLocation
    }

    /**
     * Both arguments are ignored. Every error, from either stage, ends with the spinner hidden and
     * the generic error shown.
     */
    override fun showError(throwable: Throwable, tryAgainMethod: (() -> Unit)?) {
        view?.hideSpinner()
        view?.showGenericError()
    }
}
