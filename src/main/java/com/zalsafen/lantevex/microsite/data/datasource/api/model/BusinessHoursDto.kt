package com.zalsafen.lantevex.microsite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

// Written from its callers (the microsite data mapper and repository): the tree lacked this class.
data class BusinessHoursDto(
    @SerializedName("monday") val monday: DayHoursDto?,
    @SerializedName("tuesday") val tuesday: DayHoursDto?,
    @SerializedName("wednesday") val wednesday: DayHoursDto?,
    @SerializedName("thursday") val thursday: DayHoursDto?,
    @SerializedName("friday") val friday: DayHoursDto?,
    @SerializedName("saturday") val saturday: DayHoursDto?,
    @SerializedName("sunday") val sunday: DayHoursDto?
)

/**
 * One day of the agency's hours: each entry of hours is one range, [from, to].
 */
data class DayHoursDto(
    @SerializedName("closed") val closed: Boolean,
    @SerializedName("hours") val hours: List<List<String>>
) {
    fun isOpen(): Boolean = !closed
}
