/*
 * Lists conservation states for the filter model. Each SerializedName equals its constant name, so
 * Gson reads and writes exactly these strings.
 */
package com.zalsafen.lantevex.filter.data.model

import com.google.gson.annotations.SerializedName

enum class ConservationStates {
    @SerializedName("UNDEFINED")
    UNDEFINED,
    @SerializedName("ALMOST_NEW")
    ALMOST_NEW,
    @SerializedName("VERY_GOOD")
    VERY_GOOD,
    @SerializedName("GOOD")
    GOOD,
    @SerializedName("FOR_RENOVATION")
    FOR_RENOVATION,
    @SerializedName("REFURBISHED")
    REFURBISHED
}
