/*
 * Obtains the current position from the location provider, suspending until it answers, then
 * converts the provider's result into the domain position model through the mapper.
 */
package com.zalsafen.lantevex.location.data.repository

import com.zalsafen.lantevex.location.data.datasource.provider.LocationProvider
import com.zalsafen.lantevex.location.data.model.mapper.CurrentPositionDataDomainMapper
import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel

class LocationMyPositionRepository(
    private val locationProvider: LocationProvider,
    private val currentPositionDataDomainMapper: CurrentPositionDataDomainMapper
) {

    suspend fun getMyPosition(): CurrentPositionDomainModel {
        val location = locationProvider.requestLocation()
        return currentPositionDataDomainMapper.map(location)
    }
}
