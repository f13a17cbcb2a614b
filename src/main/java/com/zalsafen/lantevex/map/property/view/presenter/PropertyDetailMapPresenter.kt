/*
 * Drives the property detail map screen. onCreateMapDetail must store the property model before
 * initializeMap draws it; initializeMap then fetches the map type asynchronously. recoverLocation
 * gets the device position in a coroutine and asks the view to show a route. onShowRoute and
 * onOpenStreetViewMap pass coordinates to the navigator. Every view call goes through the nullable
 * view and is skipped when no view is attached.
 */
package com.zalsafen.lantevex.map.property.view.presenter

import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.interestPoints.domain.usecase.GetMapTypeUseCase
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.toCoordinateArguments
import com.zalsafen.lantevex.map.property.view.PropertyDetailMapView
import com.zalsafen.lantevex.map.property.view.tracker.PropertyDetailMapTracker
import com.zalsafen.lantevex.navigation.map.property.PropertyDetailMapNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase

class PropertyDetailMapPresenter(
    private val getMapTypeUseCase: GetMapTypeUseCase,
    private val getMyPositionUseCase: GetMyPositionUseCase,
    private val tracker: PropertyDetailMapTracker,
    private val coordinateDomainViewMapper: CoordinateDomainViewMapper,
    private val navigator: PropertyDetailMapNavigator
) : BaseCoroutinesPresenter<PropertyDetailMapView>() {

    private var propertyMapViewModel: PropertyMapViewModel? = null

    fun onViewShown() {
        tracker.trackViewed()
    }

    fun onCreateMapDetail(propertyMapViewModel: PropertyMapViewModel) {
        this.propertyMapViewModel = propertyMapViewModel
    }

    fun initializeMap() {
        // With no stored model the map falls back to a default coordinate, while the two
        // navigation methods do nothing.
        val position = propertyMapViewModel?.coordinate ?: CoordinateViewModel.defaultSpain()

        view?.clearMap()
        // STREET_NUMBER draws a point. Any other value, or no model at all, draws a zone.
        if (propertyMapViewModel?.showPoi == ShowPoi.STREET_NUMBER) {
            view?.renderPropertyPoi(position)
        } else {
            view?.renderPropertyZone(position)
        }
        view?.initializePositionMap(position, 16f)
        recoveryMapType()
    }

    fun recoverLocation() {
        launch {
            view?.showLoading()
            // hideLoading runs on both the success and the failure path, so the loading indicator
            // is always cleared once this block finishes.
            runCatching {
                val devicePosition = getMyPositionUseCase.getMyPosition()
                view?.hideLoading()
                view?.showRoute(coordinateDomainViewMapper.map(devicePosition.coordinate))
            }.onFailure {
                view?.hideLoading()
                view?.showErrorRecoveryMapType()
            }
        }
    }

    private fun recoveryMapType() {
        launch {
            runCatching {
                // A failure in the use case is caught and reported through the same error view as
                // a failed position lookup.
                view?.changeMapType(getMapTypeUseCase.getMapType())
            }.onFailure {
                view?.showErrorRecoveryMapType()
            }
        }
    }

    fun onShowRoute(devicePosition: CoordinateViewModel) {
        propertyMapViewModel?.coordinate?.let {
            navigator.goToMapRoute(it.toCoordinateArguments(), devicePosition.toCoordinateArguments())
        }
    }

    fun onOpenStreetViewMap() {
        propertyMapViewModel?.coordinate?.let {
            navigator.goToStreetMapView(it.toCoordinateArguments())
        }
    }
}
