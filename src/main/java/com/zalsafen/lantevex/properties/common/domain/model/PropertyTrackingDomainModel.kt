/*
 * Holds the location levels, ad flags, identifiers, publisher data and pack type of one property
 * ad as an immutable value, with a companion factory that builds a placeholder instance. Callers
 * read the fields directly and use the generated copy, equality and hashing of the data class.
 */
package com.zalsafen.lantevex.properties.common.domain.model

import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.tracking.model.PackType

/**
 * Street is the only private property, so outside code cannot read it, though it still feeds
 * equality, hashing, toString and copy.
 */
data class PropertyTrackingDomainModel(
    val country: LocationLevelDomainModel.Country,
    val region: LocationLevelDomainModel.Region,
    val province: LocationLevelDomainModel.Province,
    val locality: LocationLevelDomainModel.Locality,
    val city: LocationLevelDomainModel.City,
    val county: LocationLevelDomainModel.County,
    val district: LocationLevelDomainModel.District,
    val neighbourhood: LocationLevelDomainModel.Neighbourhood,
    val creationDate: String,
    val isHighlightedAd: Boolean,
    val isOpportunityAd: Boolean,
    val isPremiumPosition: Boolean,
    val isTop: Boolean,
    private val street: String,
    val company: String?,
    val adPublisherId: Long?,
    val realEstateAdId: String,
    val highlightTypes: String,
    val publisherId: String?,
    val packType: PackType
) {

    companion object {

        /**
         * The empty deprecation message means callers get a compiler warning with no text. The
         * result has empty strings, false flags, null optional ids and PackType.NoPack, and each
         * location level comes from that level's own any().
         */
        @Deprecated("")
        fun any(): PropertyTrackingDomainModel {
            return PropertyTrackingDomainModel(
                country = LocationLevelDomainModel.Country.any(),
                region = LocationLevelDomainModel.Region.any(),
                province = LocationLevelDomainModel.Province.any(),
                locality = LocationLevelDomainModel.Locality.any(),
                city = LocationLevelDomainModel.City.any(),
                county = LocationLevelDomainModel.County.any(),
                district = LocationLevelDomainModel.District.any(),
                neighbourhood = LocationLevelDomainModel.Neighbourhood.any(),
                creationDate = "",
                isHighlightedAd = false,
                isOpportunityAd = false,
                isPremiumPosition = false,
                isTop = false,
                street = "",
                company = null,
                adPublisherId = null,
                realEstateAdId = "",
                highlightTypes = "",
                publisherId = null,
                packType = PackType.NoPack,
            )
        }
    }
}
