/*
 * Converts the ads of a promotion into typology models, one for each ad with a known property type
 * and a price other than zero. Garages, offices and box rooms get slim models. Every other type
 * becomes a general property with rooms, baths, a floor from the injected floor mapper, and a
 * description plan URL taken from the multimedia strings.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyFloorDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.SearcherPropertyPromotionAdDto
import com.zalsafen.lantevex.property.data.datasource.api.model.SearcherPropertyPromotionDto
import com.zalsafen.lantevex.property.domain.model.MultimediaType
import com.zalsafen.lantevex.property.domain.model.PromotionTypologyDomainModel

class PromotionTypologyDomainMapper(
    private val propertyFloorDtoDomainMapper: PropertyFloorDtoDomainMapper
) {

    /**
     * A null ad list gives an empty result. Ads with no property type or an UNDEFINED one are
     * dropped before conversion, and mapNotNull then drops the ads returned as null.
     */
    fun map(item: SearcherPropertyPromotionDto): List<PromotionTypologyDomainModel> =
        item.ads
            ?.filter { it.propertyType != null && it.propertyType != PropertyType.UNDEFINED }
            ?.mapNotNull { toTypologyDomainModel(it) }
            .orEmpty()

    private fun toTypologyDomainModel(dto: SearcherPropertyPromotionAdDto): PromotionTypologyDomainModel? {
        // The model is built before the price check, so zero-price ads are constructed and then
        // discarded.
        val domainModel = when (dto.propertyType) {
            PropertyType.GARAGE ->
                PromotionTypologyDomainModel.Garage(
                    id = dto.propertyId.orEmpty(),
                    surface = dto.surface.toIntOrDefault(),
                    price = dto.priceDescription.orEmpty()
                )

            PropertyType.OFFICE ->
                PromotionTypologyDomainModel.Office(
                    id = dto.propertyId.orEmpty(),
                    surface = dto.surface.toIntOrDefault(),
                    price = dto.priceDescription.orEmpty(),
                    baths = dto.baths.toIntOrDefault()
                )

            PropertyType.BOX_ROOM ->
                PromotionTypologyDomainModel.BoxRoom(
                    id = dto.propertyId.orEmpty(),
                    surface = dto.surface.toIntOrDefault(),
                    price = dto.priceDescription.orEmpty()
                )

            else -> {
                // Only the first description plan counts. When none is present, or its multimedia
                // type string is unrecognised, the URL is empty.
                val dtoPlan = dto.multimediaList.firstOrNull {
                    fromDto(it.multimediaType) == MultimediaType.DescriptionPlan
                }
                PromotionTypologyDomainModel.Property(
                    id = dto.propertyId.orEmpty(),
                    surface = dto.surface.toIntOrDefault(),
                    price = dto.priceDescription.orEmpty(),
                    rooms = dto.rooms.toIntOrDefault(),
                    baths = dto.baths.toIntOrDefault(),
                    floor = propertyFloorDtoDomainMapper.map(dto.floor),
                    descriptionPlanUrl = dtoPlan?.url.orEmpty()
                )
            }
        }
        // Ads with a price of exactly zero are left out; a missing price is kept
        return if (dto.price != 0) domainModel else null
    }

    /**
     * Unknown type strings give null, which never equals DescriptionPlan, so such items are never
     * taken as plans.
     */
    private fun fromDto(type: String) =
        when (type) {
            "DESCRIPTION_PLANS" -> MultimediaType.DescriptionPlan
            "VIRTUAL_TOUR" -> MultimediaType.VirtualTour
            "QUALITY_MEMORY" -> MultimediaType.QualityReport
            else -> null
        }
}
