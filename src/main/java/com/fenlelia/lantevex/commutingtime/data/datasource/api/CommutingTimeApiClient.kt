/*
 * Fetches a commuting-time polygon. The injected mapper first flattens the request DTO into a
 * string map, which is then sent as query parameters through the Retrofit interface.
 */
package com.fenlelia.lantevex.commutingtime.data.datasource.api

import com.fenlelia.lantevex.commutingtime.data.datasource.api.model.CommutingTimePolygonDto
import com.fenlelia.lantevex.commutingtime.data.datasource.api.model.CommutingTimeRequestDto
import com.fenlelia.lantevex.commutingtime.data.mapper.CommutingTimeRequestDtoMapStringMapper
import com.fenlelia.realestate.network.api.model.getOrThrow

class CommutingTimeApiClient(
    private val commutingTimeApiInterface: CommutingTimeApiInterface,
    private val commutingTimeRequestDtoMapStringMapper: CommutingTimeRequestDtoMapStringMapper
) {
    suspend fun obtainCommutingTimePolygon(
        commutingTimeRequest: CommutingTimeRequestDto
    ): CommutingTimePolygonDto {
        val map = commutingTimeRequestDtoMapStringMapper.map(commutingTimeRequest)
        // The ApiResult from the interface is unwrapped with getOrThrow, so callers get the
        // polygon DTO itself and not an ApiResult wrapper.
        return commutingTimeApiInterface.getCommutingTimePolygon(map).getOrThrow()
    }
}
