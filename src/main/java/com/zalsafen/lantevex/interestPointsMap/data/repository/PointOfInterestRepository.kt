/*
 * Fetches points of interest for a map position in three steps: the latitude, longitude and zoom
 * are turned into a request, the API client sends it, and the response is converted into domain
 * models. Each step uses one injected collaborator, in that order, and no state is kept between
 * calls.
 */
package com.zalsafen.lantevex.interestPointsMap.data.repository

import com.zalsafen.lantevex.interestPointsMap.data.datasource.api.PointOfInterestApiClient
import com.zalsafen.lantevex.interestPointsMap.data.datasource.api.request.mapper.PointOfInterestRequestModelMapper
import com.zalsafen.lantevex.interestPointsMap.data.model.mapper.PointOfInterestDtoDomainMapper
import com.zalsafen.lantevex.interestPointsMap.domain.model.PointOfInterestDomainModel

class PointOfInterestRepository(
    private val pointOfInterestApiClient: PointOfInterestApiClient,
    private val pointOfInterestRequestModelMapper: PointOfInterestRequestModelMapper,
    private val pointOfInterestDtoDomainMapper: PointOfInterestDtoDomainMapper
) {

    suspend fun getInterestPointsByCoordinates(
        latitude: Double,
        longitude: Double,
        zoom: Float
    ): List<PointOfInterestDomainModel> {

        val request = pointOfInterestRequestModelMapper.map(
            latitude,
            longitude,
            zoom
        )

        // This suspends until the client returns, and any exception it throws reaches the caller
        // unchanged.
        val responseDto =
            pointOfInterestApiClient.getPointsOfInterest(request)

        return pointOfInterestDtoDomainMapper.map(responseDto)
    }
}
