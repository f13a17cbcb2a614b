/*
 * Converts a view bounding box back into the domain model, keeping the edge order top, left,
 * right, bottom.
 */
package com.zalsafen.lantevex.location.view.model.mapper

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.view.model.BoundingBoxViewModel

class BoundingBoxViewDomainMapper {

    fun map(boundingBox: BoundingBoxViewModel?): BoundingBoxDomainModel {
        // A null box or an all-zero view box yields the domain's any() instead of a copied box.
        if (boundingBox == null || boundingBox.isEmpty()) return BoundingBoxDomainModel.any()
        return BoundingBoxDomainModel(boundingBox.top,
            boundingBox.left,
            boundingBox.right,
            boundingBox.bottom)
    }
}
