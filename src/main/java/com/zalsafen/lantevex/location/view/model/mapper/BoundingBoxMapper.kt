/*
 * Builds a north/west/east/south bounding box around a center by asking SphericalUtil for the
 * points lying diagonally southwest and northeast of it.
 */
package com.zalsafen.lantevex.location.view.model.mapper

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.location.view.utils.SphericalUtil
import kotlin.math.sqrt

class BoundingBoxMapper(
    private val sphericalUtil: SphericalUtil
) {
    /**
     * The corner of a square with half-side r lies r√2 from its center, so scaling by √2 (about
     * 1.414) puts the corners on the box that encloses the radius.
     */
    private val sqrtRadiusTwo by lazy {
        sqrt(2.0)
    }

    fun map(
        center: CoordinateDomainModel, radius: Radius = Radius.default()
    ): BoundingBoxDomainModel {
        // At a heading of 225° the offset lands on the southwest corner; for example, a radius of
        // 1000 gives a point 1414.2 along the diagonal.
        val southwest = sphericalUtil.computeOffset(center, radius.value * sqrtRadiusTwo, 225.0)
        val northeast = sphericalUtil.computeOffset(center, radius.value * sqrtRadiusTwo, 45.0)
        // north, west, east, south
        return BoundingBoxDomainModel(
            northeast.latitude.value,
            southwest.longitude.value,
            northeast.longitude.value,
            southwest.latitude.value
        )
    }
}
