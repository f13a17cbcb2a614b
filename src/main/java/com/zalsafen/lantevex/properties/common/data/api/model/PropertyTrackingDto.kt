/*
 * Carries the location and publishing attributes of a property ad, which Gson reads from JSON keys
 * matching each SerializedName. Each place level, from country down to neighbourhood, comes as a
 * name string paired with an Int id; street has only a name. Every field is nullable, so a key
 * that is absent or null leaves its property null. The two publisher ids come from separate keys
 * and have different types: adPublisherId is a Long and publisherId a String.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class PropertyTrackingDto(
    @SerializedName("city")
    val city: String?,
    @SerializedName("cityId")
    val cityId: Int?,
    @SerializedName("cityZone")
    val cityZone: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("countryId")
    val countryId: Int?,
    @SerializedName("county")
    val county: String?,
    @SerializedName("countyId")
    val countyId: Int?,
    @SerializedName("creationDate")
    val creationDate: Long?,
    @SerializedName("district")
    val district: String?,
    @SerializedName("districtId")
    val districtId: Int?,
    @SerializedName("isHighlightedAd")
    val isHighlightedAd: Boolean?,
    @SerializedName("isOportunityAd")
    val isOportunityAd: Boolean?,
    @SerializedName("isPremiumPosition")
    val isPremiumPosition: Boolean?,
    @SerializedName("locality")
    val locality: String?,
    @SerializedName("localityId")
    val localityId: Int?,
    @SerializedName("neighbourhood")
    val neighbourhood: String?,
    @SerializedName("neighbourhoodId")
    val neighbourhoodId: Int?,
    @SerializedName("province")
    val province: String?,
    @SerializedName("provinceId")
    val provinceId: Int?,
    @SerializedName("region")
    val region: String?,
    @SerializedName("regionId")
    val regionId: Int?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("adPublisherId")
    val adPublisherId: Long?,
    @SerializedName("company")
    val company: String?,
    @SerializedName("realEstateAdId")
    val realEstateAdId: String?,
    @SerializedName("publisherId")
    val publisherId: String?
) {
    // This empty companion lets extension functions be declared on PropertyTrackingDto.Companion.
    companion object
}
