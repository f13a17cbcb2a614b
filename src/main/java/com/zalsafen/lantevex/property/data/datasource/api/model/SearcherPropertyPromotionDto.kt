/*
 * Holds the promotion block of a property as Gson reads it from JSON. It maps the keys otherAds,
 * multimediaList, keyDeliveryDate and completed onto four nullable properties. Gson writes the
 * backing fields directly, so the private setters still get filled but stay read-only to other
 * code. Equality, hashing and the string form all cover the same four properties.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

class SearcherPropertyPromotionDto {

    @SerializedName("otherAds")
    var ads: List<SearcherPropertyPromotionAdDto>? = null
        private set

    @SerializedName("multimediaList")
    var multimediaList: List<MultimediaDto>? = null
        private set

    @SerializedName("keyDeliveryDate")
    var deliveryDate: String? = null
        private set

    @SerializedName("completed")
    var isCompleted: Boolean? = null
        private set

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is SearcherPropertyPromotionDto -> return false
        }

        if (ads != other.ads) return false
        if (multimediaList != other.multimediaList) return false
        if (deliveryDate != other.deliveryDate) return false
        if (isCompleted != other.isCompleted) return false

        return true
    }

    override fun hashCode(): Int {
        // An absent value hashes as 0, so an instance whose four properties are all null hashes to
        // 0, which matches how equals treats two such instances as equal.
        var result = ads?.hashCode() ?: 0
        result = 31 * result + (multimediaList?.hashCode() ?: 0)
        result = 31 * result + (deliveryDate?.hashCode() ?: 0)
        result = 31 * result + (isCompleted?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearcherPropertyPromotionDto(ads=$ads, multimediaList=$multimediaList, deliveryDate=$deliveryDate, isCompleted=$isCompleted)"
    }
}
