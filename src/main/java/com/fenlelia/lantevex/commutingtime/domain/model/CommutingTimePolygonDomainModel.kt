/*
 * Ordered list of polygon points, built by the DTO mapper.
 */
package com.fenlelia.lantevex.commutingtime.domain.model

data class CommutingTimePolygonDomainModel(
    val polygon: List<CommutingTimePolygonCoordinates>
)
