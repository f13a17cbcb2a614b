/*
 * Derives a listing's highlight data from the searcher property DTO and its product list, passing
 * the quality seal flag through unchanged.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.Product
import com.fenlelia.lantevex.base.domain.enums.priceAndPackaging
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertyDto

class ListHighlightTypeMapper {
    fun map(
        searcherPropertyDto: SearcherPropertyDto,
        products: List<Product>,
        hasQualitySeal: Boolean
    ): HighlightTypeData {
        // Top, opportunity and highlight come from membership in products, while the other flags
        // come from the DTO, where a null value counts as false. A null isDevelopment also counts
        // as false. Orientation is set only when the string is non-null and holds a non-blank
        // character, so "  " gives false.
        return HighlightTypeData(
            isTop = products.any { it == Product.Top },
            isOpportunity = products.any { it == Product.IsOpportunity },
            isNew = searcherPropertyDto.isNovelty ?: false,
            isNewConstruction = searcherPropertyDto.isDevelopment?.toBoolean() ?: false,
            isHighlighted = products.any { it == Product.IsHighlighted },
            hasVideo = searcherPropertyDto.hasVideo ?: false,
            has3d = searcherPropertyDto.hasTourVirtual ?: false,
            hasGuidedVisit = searcherPropertyDto.hasOnlineGuidedTour ?: false,
            priorityPack = products.priceAndPackaging,
            orientation = searcherPropertyDto.orientation.isNullOrBlank().not(),
            hasQualitySeal = hasQualitySeal
        )
    }
}
