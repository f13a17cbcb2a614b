/*
 * Holds the tracking data of one property ad: location levels from country down to neighbourhood,
 * ad flags, a creation date kept as a string, and identifiers. As a data class, its equals,
 * hashCode, toString and copy cover every constructor value, including the private street, which
 * code outside the class cannot read directly.
 */
package com.zalsafen.lantevex.property.domain.model

import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.City
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.Country
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.County
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.District
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.Locality
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.Neighbourhood
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.Province
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel.Region

/**
 * isTop is a plain stored value with no link to the other flags.
 */
data class PropertyTrackingDomainModel(
    val country: Country,
    val region: Region,
    val province: Province,
    val locality: Locality,
    val city: City,
    val county: County,
    val district: District,
    val neighbourhood: Neighbourhood,
    val creationDate: String,
    val isHighlightedAd: Boolean,
    val isOpportunityAd: Boolean,
    val isPremiumPosition: Boolean,
    val isTop: Boolean,
    private val street: String,
    val company: String?,
    val publisherId: Long?,
    val realEstateAdId: String
) {
    companion object {
        /**
         * Builds a default instance with "" for every string, false for every flag, null company
         * and publisherId, and each location level from its own any(). Two results compare equal
         * whenever those location any() results do.
         */
        fun any(): PropertyTrackingDomainModel =
            PropertyTrackingDomainModel(
                country = Country.any(),
                region = Region.any(),
                province = Province.any(),
                locality = Locality.any(),
                city = City.any(),
                county = County.any(),
                district = District.any(),
                neighbourhood = Neighbourhood.any(),
                creationDate = "",
                isHighlightedAd = false,
                isOpportunityAd = false,
                isPremiumPosition = false,
                isTop = false,
                street = "",
                company = null,
                publisherId = null,
                realEstateAdId = ""
            )
    }
}
