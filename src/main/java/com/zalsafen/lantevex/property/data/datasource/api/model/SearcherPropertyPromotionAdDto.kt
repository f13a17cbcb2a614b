/*
 * Models one promoted property ad as Gson reads it. Every field is read-only and starts as null or
 * an empty list, so values arrive only by reflection from the @SerializedName keys. As a plain
 * class, it writes equals, hashCode and toString by hand, and all three walk the same twelve
 * fields, including the three private ones.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.common.data.api.model.PropertyFloorDto

class SearcherPropertyPromotionAdDto {

    /**
     * Private, so id is seen only through equals, hashCode and toString; the same holds for
     * propertySubtype and transactionType.
     */
    @SerializedName("id")
    private val id: String? = null

    @SerializedName("propertyId")
    val propertyId: String? = null

    @SerializedName("propertyType")
    val propertyType: PropertyType? = null

    @SerializedName("propertySubtype")
    private val propertySubtype: String? = null

    @SerializedName("surface")
    val surface: Int? = null

    @SerializedName("rooms")
    val rooms: Int? = null

    @SerializedName("baths")
    val baths: Int? = null

    @SerializedName("price")
    val price: Int? = null

    @SerializedName("priceDescription")
    val priceDescription: String? = null

    @SerializedName("transactionType")
    private val transactionType: String? = null

    @SerializedName("propertyFloor")
    val floor: PropertyFloorDto? = null

    /**
     * Defaults to an empty list when Gson finds no multimediaList key.
     */
    @SerializedName("multimediaList")
    val multimediaList: List<MultimediaDto> = emptyList()

    /**
     * Compares field by field and returns false at the first mismatch; the identity check skips
     * every comparison when both references are the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearcherPropertyPromotionAdDto) return false

        if (id != other.id) return false
        if (propertyId != other.propertyId) return false
        if (propertyType != other.propertyType) return false
        if (propertySubtype != other.propertySubtype) return false
        if (surface != other.surface) return false
        if (rooms != other.rooms) return false
        if (baths != other.baths) return false
        if (price != other.price) return false
        if (priceDescription != other.priceDescription) return false
        if (transactionType != other.transactionType) return false
        if (floor != other.floor) return false
        // List equality is element by element and depends on order, so the same media in a
        // different order counts as different.
        if (multimediaList != other.multimediaList) return false

        return true
    }

    /**
     * Folds the same twelve fields as equals, in the same order, multiplying by 31 at each step; a
     * null field adds 0 and Int overflow wraps. For example, an instance with every field null and
     * an empty list hashes to 1, since each step gives 0 until emptyList().hashCode() adds 1.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (propertyId?.hashCode() ?: 0)
        result = 31 * result + (propertyType?.hashCode() ?: 0)
        result = 31 * result + (propertySubtype?.hashCode() ?: 0)
        result = 31 * result + (surface?.hashCode() ?: 0)
        result = 31 * result + (rooms?.hashCode() ?: 0)
        result = 31 * result + (baths?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (priceDescription?.hashCode() ?: 0)
        result = 31 * result + (transactionType?.hashCode() ?: 0)
        result = 31 * result + (floor?.hashCode() ?: 0)
        result = 31 * result + multimediaList.hashCode()
        return result
    }

    /**
     * Prints all twelve fields, so the output also shows the private id, propertySubtype and
     * transactionType.
     */
    override fun toString(): String {
        return "SearcherPropertyPromotionAdDto(id=$id, " +
                "propertyId=$propertyId, " +
                "propertyType=$propertyType, " +
                "propertySubtype=$propertySubtype, " +
                "surface=$surface, " +
                "rooms=$rooms, " +
                "baths=$baths, " +
                "price=$price, " +
                "priceDescription=$priceDescription, " +
                "transactionType=$transactionType, " +
                "floor=$floor, " +
                "multimediaList=$multimediaList)"
    }
}
