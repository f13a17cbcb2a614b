/*
 * Builds the tracking domain model for a property from a possibly null tracking DTO plus values
 * the caller supplies. Each location level, from country down to neighbourhood, becomes its own
 * LocationLevelDomainModel with a name and a numeric id. Text fields fall back to empty strings
 * through orEmpty, so a null DTO still yields a complete model. The top flag, the highlight types
 * and the pack type never come from the DTO; the caller passes them in.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.properties.common.data.api.model.PropertyTrackingDto
import com.zalsafen.lantevex.properties.common.domain.model.PropertyTrackingDomainModel
import com.zalsafen.lantevex.tracking.model.PackType

object PropertyTrackingDtoDomainMapper {

    /**
     * The eight location levels are passed by position, so their order must match the
     * PropertyTrackingDomainModel constructor; only City carries an extra zone. Ids go through
     * toIntOrDefault and the ad flags through toBooleanOrDefault instead of orEmpty.
     */
    fun map(
        propertyTrackingDto: PropertyTrackingDto?,
        isTop: Boolean,
        highlightTypeData: HighlightTypeData,
        packType: PackType
    ) = PropertyTrackingDomainModel(
        LocationLevelDomainModel.Country(
            name = propertyTrackingDto?.country.orEmpty(),
            id = propertyTrackingDto?.countryId.toIntOrDefault()
        ),
        LocationLevelDomainModel.Region(
            name = propertyTrackingDto?.region.orEmpty(),
            id = propertyTrackingDto?.regionId.toIntOrDefault()
        ),
        LocationLevelDomainModel.Province(
            name = propertyTrackingDto?.province.orEmpty(),
            id = propertyTrackingDto?.provinceId.toIntOrDefault()
        ),
        LocationLevelDomainModel.Locality(
            name = propertyTrackingDto?.locality.orEmpty(),
            id = propertyTrackingDto?.localityId.toIntOrDefault()
        ),
        LocationLevelDomainModel.City(
            name = propertyTrackingDto?.city.orEmpty(),
            id = propertyTrackingDto?.cityId.toIntOrDefault(),
            zone = propertyTrackingDto?.cityZone.orEmpty()
        ),
        LocationLevelDomainModel.County(
            name = propertyTrackingDto?.county.orEmpty(),
            id = propertyTrackingDto?.countyId.toIntOrDefault()
        ),
        LocationLevelDomainModel.District(
            name = propertyTrackingDto?.district.orEmpty(),
            id = propertyTrackingDto?.districtId.toIntOrDefault()
        ),
        LocationLevelDomainModel.Neighbourhood(
            name = propertyTrackingDto?.neighbourhood.orEmpty(),
            id = propertyTrackingDto?.neighbourhoodId.toIntOrDefault()
        ),
        creationDate = propertyTrackingDto?.creationDate.formatCreationDateMillis().orEmpty(),
        isHighlightedAd = propertyTrackingDto?.isHighlightedAd.toBooleanOrDefault(),
        isOpportunityAd = propertyTrackingDto?.isOportunityAd.toBooleanOrDefault(),
        isPremiumPosition = propertyTrackingDto?.isPremiumPosition.toBooleanOrDefault(),
        isTop = isTop,
        street = propertyTrackingDto?.street.orEmpty(),
        company = propertyTrackingDto?.company,
        adPublisherId = propertyTrackingDto?.adPublisherId,
        realEstateAdId = propertyTrackingDto?.realEstateAdId.orEmpty(),
        highlightTypes = highlightTypeData.toTrackingParameter(),
        publisherId = propertyTrackingDto?.publisherId,
        packType = packType
    )
}
