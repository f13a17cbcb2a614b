/*
 * Turns a nullable tracking DTO into a fully populated PropertyTrackingDomainModel, so later code
 * never sees a missing DTO. Each location level from country down to neighbourhood is built from a
 * name run through orEmpty and an id run through toIntOrDefault. The ad flags go through
 * toBooleanOrDefault. A null DTO still yields a model, with empty strings, default ids and flags,
 * and null company and publisherId.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.City
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.Country
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.County
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.District
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.Locality
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.Neighbourhood
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.Province
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.Region
import com.zalsafen.lantevex.property.data.datasource.api.model.PropertyTrackingDto
import com.zalsafen.lantevex.property.domain.model.PropertyTrackingDomainModel

/**
 * Holds no state; each call builds a new model from its two arguments alone.
 */
object PropertyTrackingDtoDomainMapper {

    /**
     * isTop comes from the caller and is never read from the DTO. company and publisherId keep
     * their nulls, while every other string falls back to "", so callers must still handle null
     * for those two. For example, with a null DTO, country.name, creationDate, street and
     * realEstateAdId are all "", city.zone is "" and company is null. The DTO field isOportunityAd
     * feeds the domain field isOpportunityAd.
     */
    fun map(
        propertyTrackingDto: PropertyTrackingDto?,
        isTop: Boolean
    ): PropertyTrackingDomainModel =
        PropertyTrackingDomainModel(
            country = Country(
                name = propertyTrackingDto?.country.orEmpty(),
                id = propertyTrackingDto?.countryId.toIntOrDefault()
            ),
            region = Region(
                name = propertyTrackingDto?.region.orEmpty(),
                id = propertyTrackingDto?.regionId.toIntOrDefault()
            ),
            province = Province(
                name = propertyTrackingDto?.province.orEmpty(),
                id = propertyTrackingDto?.provinceId.toIntOrDefault()
            ),
            locality = Locality(
                name = propertyTrackingDto?.locality.orEmpty(),
                id = propertyTrackingDto?.localityId.toIntOrDefault()
            ),
            city = City(
                name = propertyTrackingDto?.city.orEmpty(),
                id = propertyTrackingDto?.cityId.toIntOrDefault(),
                zone = propertyTrackingDto?.cityZone.orEmpty()
            ),
            county = County(
                name = propertyTrackingDto?.county.orEmpty(),
                id = propertyTrackingDto?.countyId.toIntOrDefault()
            ),
            district = District(
                name = propertyTrackingDto?.district.orEmpty(),
                id = propertyTrackingDto?.districtId.toIntOrDefault()
            ),
            neighbourhood = Neighbourhood(
                name = propertyTrackingDto?.neighbourhood.orEmpty(),
                id = propertyTrackingDto?.neighbourhoodId.toIntOrDefault()
            ),
            creationDate = propertyTrackingDto?.creationDate.orEmpty(),
            isHighlightedAd = propertyTrackingDto?.isHighlightedAd.toBooleanOrDefault(),
            isOpportunityAd = propertyTrackingDto?.isOportunityAd.toBooleanOrDefault(),
            isPremiumPosition = propertyTrackingDto?.isPremiumPosition.toBooleanOrDefault(),
            isTop = isTop,
            street = propertyTrackingDto?.street.orEmpty(),
            company = propertyTrackingDto?.company,
            publisherId = propertyTrackingDto?.publisherId,
            realEstateAdId = propertyTrackingDto?.realEstateAdId.orEmpty()
        )
}
