/*
 * Holds the highlight flags of a listing and turns them into a colon-separated tracking string.
 * Only isNewConstruction and priorityPack can be read from outside.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.Product

data class HighlightTypeData(
    private val isTop: Boolean,
    private val isOpportunity: Boolean,
    private val isNew: Boolean,
    val isNewConstruction: Boolean,
    private val isHighlighted: Boolean,
    private val hasVideo: Boolean,
    private val has3d: Boolean,
    private val hasGuidedVisit: Boolean,
    val priorityPack: Product.PriceAndPackagingProduct?,
    private val orientation: Boolean,
    private val hasQualitySeal: Boolean
) {
    /**
     * Each true flag adds a fixed token in this fixed order, and false flags give null, which
     * listOfNotNull drops. The pack token from priorityPackParameter sits between guided_visit and
     * orientation, and blank tokens are removed before joining. For example, isTop and hasVideo
     * with no pack token give "top:video", and no flags at all give an empty string.
     */
    fun toTrackingParameter(): String =
        listOfNotNull(
            if (isTop) "top" else null,
            if (isOpportunity) "opportunity" else null,
            if (isNew) "new" else null,
            if (isNewConstruction) "new_construction" else null,
            if (isHighlighted) "highlight" else null,
            if (hasVideo) "video" else null,
            if (has3d) "3D" else null,
            if (hasGuidedVisit) "guided_visit" else null,
            priorityPackParameter(),
            if (orientation) "orientation" else null,
            if (hasQualitySeal) "quality_seal" else null
        ).filter { it.isNotBlank() }
            .joinToString(":") { it }
}
