/*
 * Carries one property valuation response as read by Gson: prices, cadastral info, user-provided
 * info and an optional mandates block. Gson fills the fields by reflection, so callers only read
 * them. Equality, hashing and the text form all work on these four values.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

class PropertyValuationResponseDto {

    /**
     * The three lateinit fields have no default. If the JSON lacks one, then reading it, or
     * calling equals, hashCode or toString, throws UninitializedPropertyAccessException.
     */
    @SerializedName("prices")
    lateinit var prices: PriceResponseDto
        private set

    @SerializedName("cadastralInfo")
    lateinit var cadastralInfo: CadastralInfoResponseDto
        private set

    @SerializedName("userProvidedInfo")
    lateinit var userProvidedInfo: UserProvidedInfoResponseDto
        private set

    @SerializedName("mandates")
    var mandates: MandatesResponseDto? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PropertyValuationResponseDto) return false

        if (prices != other.prices) return false
        if (cadastralInfo != other.cadastralInfo) return false
        if (userProvidedInfo != other.userProvidedInfo) return false
        if (mandates != other.mandates) return false

        return true
    }

    override fun hashCode(): Int {
        var result = prices.hashCode()
        result = 31 * result + cadastralInfo.hashCode()
        result = 31 * result + userProvidedInfo.hashCode()
        // A missing mandates block hashes as 0. Two responses that both lack mandates still
        // compare and hash alike.
        result = 31 * result + (mandates?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PropertyValuationResponseDto(prices=$prices, cadastralInfo=$cadastralInfo, userProvidedInfo=$userProvidedInfo, mandates=$mandates)"
    }

    companion object {
    }
}
