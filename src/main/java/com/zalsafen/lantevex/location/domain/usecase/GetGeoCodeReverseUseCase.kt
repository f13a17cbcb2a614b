/*
 * Passes a coordinate and zoom level straight to LocationRepository.getLocationByLatLngAndZoom
 * inside UseCase.execute and returns the resulting LocationDomainModel unchanged; any extra
 * handling around the call comes from execute in the UseCase base class.
 */
package com.zalsafen.lantevex.location.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationDomainModel
import com.zalsafen.lantevex.location.domain.repository.LocationRepository

class GetGeoCodeReverseUseCase(
    private val locationRepository: LocationRepository
) : UseCase() {

    suspend fun getLocationByLatLngAndZoom(
        coordinateDomainModel: CoordinateDomainModel,
        zoom: Int
    ): LocationDomainModel =
        execute { locationRepository.getLocationByLatLngAndZoom(coordinateDomainModel, zoom) }
}
