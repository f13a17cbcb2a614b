/*
 * Payment periods that Gson reads and writes under each constant's own name. UNDEFINED marks the
 * absence of a period, and nullIfEmpty turns it into null.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName

enum class PaymentPeriodicity {
    @SerializedName("UNDEFINED")
    UNDEFINED,

    @SerializedName("DAY")
    DAY,

    @SerializedName("WEEK")
    WEEK,

    @SerializedName("MONTH")
    MONTH,

    @SerializedName("NIGHT")
    NIGHT,

    @SerializedName("SEASONAL")
    SEASONAL,

    @SerializedName("YEAR")
    YEAR
}
