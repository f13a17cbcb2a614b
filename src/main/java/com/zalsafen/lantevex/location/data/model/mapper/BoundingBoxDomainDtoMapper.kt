/*
 * Turns a bounding box into a closed five-corner polygon string.
 */
package com.zalsafen.lantevex.location.data.model.mapper

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel

class BoundingBoxDomainDtoMapper {

    fun map(boundingBox: BoundingBoxDomainModel): String {
        if (boundingBox.isEmpty) return ""
        // Corners go top-left, top-right, bottom-right, bottom-left, then top-left again to close
        // the ring.
        return boundingBox.run {
            "$left,$top;$right,$top;$right,$bottom;$left,$bottom;$left,$top"
        }
    }
}
