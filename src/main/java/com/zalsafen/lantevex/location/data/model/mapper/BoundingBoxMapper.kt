/*
 * Builds a square bounding box around a center from two diagonal offsets computed by
 * SphericalUtil.
 */
package com.zalsafen.lantevex.location.data.model.mapper

import com.zalsafen.lantevex.location.data.model.mapper.utils.SphericalUtil
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Radius
import kotlin.math.sqrt

class BoundingBoxMapper(
    private val sphericalUtil: SphericalUtil
) {

    private val sqrtRadiusTwo by lazy { sqrt(2.0) }

    fun map(
        center: CoordinateDomainModel,
        radius: Radius = Radius.default()
    ): BoundingBoxDomainModel {
        // A square's corner lies half-side·√2 from its center, so a radius of 1000 offsets each
        // corner by about 1414.2.
        val southwest = sphericalUtil.computeOffset(
            center,
            radius.value * sqrtRadiusTwo,
            SOUTHWEST
        )
        val northeast = sphericalUtil.computeOffset(
            center,
            radius.value * sqrtRadiusTwo,
            NORTHEAST
        )

        // Northeast gives top and right; southwest gives left and bottom.
        return BoundingBoxDomainModel(
            northeast.latitude.value,
            southwest.longitude.value,
            northeast.longitude.value,
            southwest.latitude.value
        )
    }

    companion object {
        /**
         * Headings in degrees: 45 is northeast, and 45 + 180 = 225 is the opposite diagonal.
         */
        private const val SOUTHWEST = 45.0 + 180.0
        private const val NORTHEAST = 45.0
    }
}
