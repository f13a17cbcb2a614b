/*
 * A located position whose coordinate, description and bounding box are public, while time,
 * accuracy and provider are private and only affect equality.
 */
package com.zalsafen.lantevex.location.domain.model

data class CurrentPositionDomainModel constructor(
    val coordinate: CoordinateDomainModel,
    private val time: Long,
    private val accuracy: Float,
    private val provider: String,
    val description: String,
    val boundingBox: BoundingBoxDomainModel
) {
    companion object
}
