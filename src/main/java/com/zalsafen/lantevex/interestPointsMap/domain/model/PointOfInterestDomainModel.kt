/*
 * Holds one point of interest: its category id, name, info text and coordinates.
 */
package com.zalsafen.lantevex.interestPointsMap.domain.model

data class PointOfInterestDomainModel(
    val categoryId: Int,
    val info: String,
    val name: String,
    val longitude: Double,
    val latitude: Double
) {
    companion object
}
