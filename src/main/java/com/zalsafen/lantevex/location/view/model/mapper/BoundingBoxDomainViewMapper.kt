/*
 * Converts a domain bounding box into the view model, turning an empty domain box into the
 * all-zero view box.
 */
package com.zalsafen.lantevex.location.view.model.mapper

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.view.model.BoundingBoxViewModel

class BoundingBoxDomainViewMapper {

    fun map(boundingBox: BoundingBoxDomainModel): BoundingBoxViewModel {
        // Emptiness is decided by the domain model's isEmpty, not by checking the edge values
        // copied below.
        if (boundingBox.isEmpty) return BoundingBoxViewModel.any()
        return BoundingBoxViewModel(
            boundingBox.top,
            boundingBox.left,
            boundingBox.right,
            boundingBox.bottom
        )
    }
}
