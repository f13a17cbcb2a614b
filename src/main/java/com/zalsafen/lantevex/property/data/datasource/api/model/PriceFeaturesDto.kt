/*
 * Holds two optional price flags that default to null, so an absent key stays distinct from an
 * explicit false.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class PriceFeaturesDto(

    @SerializedName("communityCosts")
    val communityCosts: Boolean? = null,

    @SerializedName("lessThanTwoMonthsDeposit")
    val lessThanTwoMonthsDeposit: Boolean? = null
)
