/*
 * Turns a commuting-time request DTO into a map of named query values with string values.
 */
package com.fenlelia.lantevex.commutingtime.data.mapper

import com.fenlelia.lantevex.commutingtime.data.datasource.api.model.CommutingTimeRequestDto

class CommutingTimeRequestDtoMapStringMapper {

    /**
     * Latitude, longitude and travel time use Kotlin's default toString text, and transport goes
     * in unchanged.
     */
    fun map(commutingTimeRequestDto: CommutingTimeRequestDto) = mapOf(
        "latitude" to commutingTimeRequestDto.latitude.toString(),
        "longitude" to commutingTimeRequestDto.longitude.toString(),
        "travelTime" to commutingTimeRequestDto.travelTime.toString(),
        "transport" to commutingTimeRequestDto.transport
    )
}
