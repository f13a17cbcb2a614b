/*
 * Gets a commuting-time polygon for a point, a travel time and a transport value. The inputs are
 * packed into a request DTO, which goes through the API client. The returned DTO is then mapped to
 * the domain model. The class keeps no state beyond its two injected collaborators.
 */
package com.fenlelia.lantevex.commutingtime.data.repository

import com.fenlelia.lantevex.commutingtime.data.datasource.api.CommutingTimeApiClient
import com.fenlelia.lantevex.commutingtime.data.datasource.api.model.CommutingTimeRequestDto
import com.fenlelia.lantevex.commutingtime.data.mapper.CommutingTimePolygonDtoDomainMapper
import com.fenlelia.lantevex.commutingtime.domain.model.CommutingTimePolygonDomainModel
import com.fenlelia.lantevex.commutingtime.domain.repository.CommutingTimeRepository

internal class CommutingTimeRepositoryImpl(
    private val apiClient: CommutingTimeApiClient,
    private val commutingTimePolygonDtoDomainMapper: CommutingTimePolygonDtoDomainMapper,
) : CommutingTimeRepository {

    override suspend fun obtainCommutingTimePolygon(
        latitude: Double,
        longitude: Double,
        travelTime: Int,
        transport: String
    ): CommutingTimePolygonDomainModel {
        val requestDto = CommutingTimeRequestDto(
            latitude = latitude,
            longitude = longitude,
            travelTime = travelTime,
            transport = transport,
        )
        // The call suspends until the client returns, and any exception it throws reaches the
        // caller because nothing here catches it.
        return apiClient.obtainCommutingTimePolygon(requestDto)
            .let { commutingTimePolygonDtoDomainMapper.map(it) }
    }
}
