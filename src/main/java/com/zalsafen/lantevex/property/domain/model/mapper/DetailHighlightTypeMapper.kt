/*
 * Builds the highlight flags of a property detail from three inputs: the product list, the detail
 * DTO and the already mapped multimedia list. Products set the top, opportunity and highlighted
 * flags and the priority pack, multimedia sets has3d, and the DTO sets everything else. The map
 * call keeps no state between calls.
 */
package com.zalsafen.lantevex.property.domain.model.mapper

import com.fenlelia.lantevex.base.domain.enums.Product
import com.fenlelia.lantevex.base.domain.enums.priceAndPackaging
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.HighlightTypeData
import com.zalsafen.lantevex.property.data.datasource.api.model.OrientationDtoType
import com.zalsafen.lantevex.property.data.datasource.api.model.SearcherPropertyDetailDto
import com.zalsafen.lantevex.property.domain.model.MultimediaDomainModel
import com.zalsafen.lantevex.property.domain.model.MultimediaType

class DetailHighlightTypeMapper {

    fun map(
        searcherPropertyDetailDto: SearcherPropertyDetailDto,
        products: List<Product>,
        multimedia: List<MultimediaDomainModel>
    ): HighlightTypeData {
        // Each product flag is true when the list holds that product at least once, so an empty
        // list makes all three false.
        val isSuperHighlight: Boolean = products.any {
            it == Product.Top
        }

        val isOpportunityUrgentSale: Boolean = products.any {
            it == Product.IsOpportunity
        }

        val isFirstHand: Boolean = searcherPropertyDetailDto.isDevelopment.toBoolean()

        // The local name differs from the field it fills: this becomes isHighlighted in the
        // result.
        val isExclusiveForLantevexCard: Boolean = products.any {
            it == Product.IsHighlighted
        }

        // A recorded video or an online video is enough, and null lists count as empty, so a
        // detail with neither gives false.
        val hasVideo: Boolean = searcherPropertyDetailDto.videoList.orEmpty().isNotEmpty() ||
                searcherPropertyDetailDto.videoOnLineList.orEmpty().isNotEmpty()

        // Virtual tours come from the multimedia list, not the DTO, and fill the has3d field.
        val hasVirtualTour: Boolean = multimedia.any {
            it.type == MultimediaType.VirtualTour
        }

        // A null value counts as no guided tour.
        val hasOnlineGuidedTour: Boolean = searcherPropertyDetailDto.hasOnlineGuidedTour ?: false

        val priceAndPackaging = products.priceAndPackaging

        // The detail never sets isNew below. A missing or UNDEFINED orientation counts as none.
        val hasOrientation = searcherPropertyDetailDto.features?.orientation
            .let { it != null && it != OrientationDtoType.UNDEFINED }
        // True only if some contract has a product id exactly equal to "207"; null contracts or an
        // empty list give false.
        val hasQualitySeal = searcherPropertyDetailDto.contracts?.any { it.productId == "207" } ?: false

        return HighlightTypeData(
            isTop = isSuperHighlight,
            isOpportunity = isOpportunityUrgentSale,
            isNew = false,
            isNewConstruction = isFirstHand,
            isHighlighted = isExclusiveForLantevexCard,
            hasVideo = hasVideo,
            has3d = hasVirtualTour,
            hasGuidedVisit = hasOnlineGuidedTour,
            priorityPack = priceAndPackaging,
            orientation = hasOrientation,
            hasQualitySeal = hasQualitySeal
        )
    }
}
