/*
 * Builds highlight flags for a searched property from two sources: the product list decides top,
 * opportunity, highlighted and price-and-packaging, while the DTO's own fields decide novelty,
 * development and the media flags.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.Product
import com.zalsafen.lantevex.base.domain.enums.priceAndPackaging
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertyDto
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.HighlightTypeData

class ListHighlightTypeMapper() {

    fun map(searcherPropertyDto: SearcherPropertyDto, products: List<Product>) =
        HighlightTypeData(
            isTop = products
                .any { it == Product.Top },
            isOpportunity = products
                .any { it == Product.IsOpportunity },
            isNovelty = searcherPropertyDto.isNovelty ?: false,
            isDevelopment = searcherPropertyDto.isDevelopment.toBoolean(),
            isHighlightedProduct = products
                .any { it == Product.IsHighlighted },
            hasVideo = searcherPropertyDto.hasVideo ?: false,
            hasTourVirtual = searcherPropertyDto.hasTourVirtual ?: false,
            hasOnlineGuidedTour = searcherPropertyDto.hasOnlineGuidedTour ?: false,
            isPriceAndPackaging = products.priceAndPackaging
        )
}
