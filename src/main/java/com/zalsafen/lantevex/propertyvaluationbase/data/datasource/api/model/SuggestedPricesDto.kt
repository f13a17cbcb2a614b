/*
 * Holds the suggested sale and rent price ranges read from JSON by Gson. Equality and hashing use
 * all four integers.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys use "sell", but the fields use "sale". Renaming a field is harmless, but changing
 * a SerializedName value breaks the mapping to the API.
 */
class SuggestedPricesDto(
    @SerializedName("sellMaxPrice")
    private val saleMaxPrice: Int,
    @SerializedName("sellMinPrice")
    private val saleMinPrice: Int,
    @SerializedName("rentMaxPrice")
    private val rentMaxPrice: Int,
    @SerializedName("rentMinPrice")
    private val rentMinPrice: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SuggestedPricesDto) return false

        if (saleMaxPrice != other.saleMaxPrice) return false
        if (saleMinPrice != other.saleMinPrice) return false
        if (rentMaxPrice != other.rentMaxPrice) return false
        if (rentMinPrice != other.rentMinPrice) return false

        return true
    }

    override fun hashCode(): Int {
        // This is the usual 31-multiplier fold, applied in parameter order. Swapping the max and
        // min values of one range gives a different hash.
        var result = saleMaxPrice.hashCode()
        result = 31 * result + saleMinPrice.hashCode()
        result = 31 * result + rentMaxPrice.hashCode()
        result = 31 * result + rentMinPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuggestedPricesDto(saleMaxPrice=$saleMaxPrice, saleMinPrice=$saleMinPrice, rentMaxPrice=$rentMaxPrice, rentMinPrice=$rentMinPrice)"
    }
}
