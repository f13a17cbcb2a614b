/*
 * Contract for fetching a commuting-time polygon around a point; the use case turns any exception
 * it throws into a Left value.
 */
package com.fenlelia.lantevex.commutingtime.domain.repository

import com.fenlelia.lantevex.commutingtime.domain.model.CommutingTimePolygonDomainModel

interface CommutingTimeRepository {

    suspend fun obtainCommutingTimePolygon(
        latitude: Double,
        longitude: Double,
        travelTime: Int,
        transport: String
    ): CommutingTimePolygonDomainModel
}
