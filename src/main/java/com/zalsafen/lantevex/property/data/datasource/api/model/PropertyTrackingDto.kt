/*
 * Holds location and ad-flag tracking data for a property ad as read from JSON by Gson, with one
 * nullable field per key. Setters are private, so values come only from deserialization through
 * reflection, and any key missing from the payload stays null. equals, hashCode and toString are
 * written by hand over all 25 fields in one fixed order. This gives value semantics like a data
 * class while keeping the no-argument constructor that Gson uses.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

class PropertyTrackingDto {

    /**
     * Most place levels carry both a name and an Int id, read from separate keys, and either may
     * be null without the other.
     */
    @SerializedName("city")
    var city: String? = null
        private set

    @SerializedName("cityId")
    var cityId: Int? = null
        private set

    @SerializedName("cityZone")
    var cityZone: String? = null
        private set

    @SerializedName("country")
    var country: String? = null
        private set

    @SerializedName("countryId")
    var countryId: Int? = null
        private set

    @SerializedName("county")
    var county: String? = null
        private set

    @SerializedName("countyId")
    var countyId: Int? = null
        private set

    /**
     * creationDate stays the raw JSON string, and no date parsing happens here.
     */
    @SerializedName("creationDate")
    var creationDate: String? = null
        private set

    @SerializedName("district")
    var district: String? = null
        private set

    @SerializedName("districtId")
    var districtId: Int? = null
        private set

    /**
     * The three flags are Boolean?, so a missing key (null) stays distinct from an explicit false
     * in equals and toString.
     */
    @SerializedName("isHighlightedAd")
    var isHighlightedAd: Boolean? = null
        private set

    @SerializedName("isOportunityAd")
    var isOportunityAd: Boolean? = null
        private set

    @SerializedName("isPremiumPosition")
    var isPremiumPosition: Boolean? = null
        private set

    @SerializedName("locality")
    var locality: String? = null
        private set

    @SerializedName("localityId")
    var localityId: Int? = null
        private set

    @SerializedName("neighbourhood")
    var neighbourhood: String? = null
        private set

    @SerializedName("neighbourhoodId")
    var neighbourhoodId: Int? = null
        private set

    @SerializedName("province")
    var province: String? = null
        private set

    @SerializedName("provinceId")
    var provinceId: Int? = null
        private set

    @SerializedName("region")
    var region: String? = null
        private set

    @SerializedName("regionId")
    var regionId: Int? = null
        private set

    @SerializedName("street")
    var street: String? = null
        private set

    /**
     * The JSON key is adPublisherId but the Kotlin name is publisherId, and toString prints
     * publisherId. Renaming the field would not change the JSON mapping, while changing the
     * annotation would.
     */
    @SerializedName("adPublisherId")
    var publisherId: Long? = null
        private set

    @SerializedName("company")
    var company: String? = null
        private set

    /**
     * realEstateAdId is a String, unlike the numeric location ids.
     */
    @SerializedName("realEstateAdId")
    var realEstateAdId: String? = null
        private set

    /**
     * Identity shortcut first; then every field is compared with ==, which is null-safe in Kotlin,
     * so two nulls count as equal and null versus a value does not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this type check cannot admit a subclass with extra state.
        if (other !is PropertyTrackingDto) return false

        if (city != other.city) return false
        if (cityId != other.cityId) return false
        if (cityZone != other.cityZone) return false
        if (country != other.country) return false
        if (countryId != other.countryId) return false
        if (county != other.county) return false
        if (countyId != other.countyId) return false
        if (creationDate != other.creationDate) return false
        if (district != other.district) return false
        if (districtId != other.districtId) return false
        if (isHighlightedAd != other.isHighlightedAd) return false
        if (isOportunityAd != other.isOportunityAd) return false
        if (isPremiumPosition != other.isPremiumPosition) return false
        if (locality != other.locality) return false
        if (localityId != other.localityId) return false
        if (neighbourhood != other.neighbourhood) return false
        if (neighbourhoodId != other.neighbourhoodId) return false
        if (province != other.province) return false
        if (provinceId != other.provinceId) return false
        if (region != other.region) return false
        if (regionId != other.regionId) return false
        if (street != other.street) return false
        if (publisherId != other.publisherId) return false
        if (company != other.company) return false
        if (realEstateAdId != other.realEstateAdId) return false

        return true
    }

    /**
     * Folds the same 25 fields in the same order as equals, so equal objects hash equally. Adding
     * a field means adding it to equals, hashCode and toString together.
     */
    override fun hashCode(): Int {
        // Null contributes 0, so with every field null the result is 0. With only cityId = 5 set,
        // the value after the next step is 5, and it is then multiplied by 31 for each of the 23
        // remaining fields, with Int overflow wrapping silently.
        var hash = city?.hashCode() ?: 0
        hash = 31 * hash + (cityId?.hashCode() ?: 0)
        hash = 31 * hash + (cityZone?.hashCode() ?: 0)
        hash = 31 * hash + (country?.hashCode() ?: 0)
        hash = 31 * hash + (countryId?.hashCode() ?: 0)
        hash = 31 * hash + (county?.hashCode() ?: 0)
        hash = 31 * hash + (countyId?.hashCode() ?: 0)
        hash = 31 * hash + (creationDate?.hashCode() ?: 0)
        hash = 31 * hash + (district?.hashCode() ?: 0)
        hash = 31 * hash + (districtId?.hashCode() ?: 0)
        hash = 31 * hash + (isHighlightedAd?.hashCode() ?: 0)
        hash = 31 * hash + (isOportunityAd?.hashCode() ?: 0)
        hash = 31 * hash + (isPremiumPosition?.hashCode() ?: 0)
        hash = 31 * hash + (locality?.hashCode() ?: 0)
        hash = 31 * hash + (localityId?.hashCode() ?: 0)
        hash = 31 * hash + (neighbourhood?.hashCode() ?: 0)
        hash = 31 * hash + (neighbourhoodId?.hashCode() ?: 0)
        hash = 31 * hash + (province?.hashCode() ?: 0)
        hash = 31 * hash + (provinceId?.hashCode() ?: 0)
        hash = 31 * hash + (region?.hashCode() ?: 0)
        hash = 31 * hash + (regionId?.hashCode() ?: 0)
        hash = 31 * hash + (street?.hashCode() ?: 0)
        hash = 31 * hash + (publisherId?.hashCode() ?: 0)
        hash = 31 * hash + (company?.hashCode() ?: 0)
        hash = 31 * hash + (realEstateAdId?.hashCode() ?: 0)
        return hash
    }

    /**
     * Lists all fields by their Kotlin names, printing null as the text null.
     */
    override fun toString(): String {
        return "PropertyTrackingDto(" +
                "city=$city, " +
                "cityId=$cityId, " +
                "cityZone=$cityZone, " +
                "country=$country, " +
                "countryId=$countryId, " +
                "county=$county, " +
                "countyId=$countyId, " +
                "creationDate=$creationDate, " +
                "district=$district, " +
                "districtId=$districtId, " +
                "isHighlightedAd=$isHighlightedAd, " +
                "isOportunityAd=$isOportunityAd, " +
                "isPremiumPosition=$isPremiumPosition, " +
                "locality=$locality, " +
                "localityId=$localityId, " +
                "neighbourhood=$neighbourhood, " +
                "neighbourhoodId=$neighbourhoodId, " +
                "province=$province, " +
                "provinceId=$provinceId, " +
                "region=$region, " +
                "regionId=$regionId, " +
                "street=$street, " +
                "publisherId=$publisherId, " +
                "company=$company, " +
                "realEstateAdId=$realEstateAdId" +
                ")"
    }

    companion object
}
