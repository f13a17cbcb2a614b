package com.zalsafen.lantevex.location.data.repository

import com.zalsafen.lantevex.location.data.datasource.provider.LocationProvider
import com.zalsafen.lantevex.location.data.datasource.throwable.NoLocationAvailableException
import com.zalsafen.lantevex.location.data.model.mapper.CurrentPositionDataDomainMapper
import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel
import com.zalsafen.lantevex.location.domain.repository.LocationMyPositionRepository

class LocationMyPositionRepositoryImpl(
    private val locationProvider: LocationProvider,
    private val currentPositionDataDomainMapper: CurrentPositionDataDomainMapper
) : LocationMyPositionRepository {

    override suspend fun getMyPosition(): CurrentPositionDomainModel {
        // Mapping runs only after requestLocation returns. Any exception it throws reaches the
        // caller unchanged; no location at all is reported as NoLocationAvailableException.
        return locationProvider.requestLocation()?.let { currentPositionDataDomainMapper.map(it) }
            ?: throw NoLocationAvailableException("No location obtained")
    }
}
