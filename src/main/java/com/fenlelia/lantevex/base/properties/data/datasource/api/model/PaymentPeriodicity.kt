/*
 * Lists payment periods that Gson reads from JSON, each bound by @SerializedName to a string
 * identical to its name; nullIfEmpty turns UNDEFINED into null.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model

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
    YEAR,
}
