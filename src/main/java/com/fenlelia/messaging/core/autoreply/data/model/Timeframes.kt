package com.fenlelia.messaging.core.autoreply.data.model

import com.google.gson.annotations.SerializedName

/**
 * The hours of each day of the week (keyed by day name) in which the automatic reply answers,
 * in the given time zone.
 */
data class Timeframes(
    @SerializedName("timezone")
    val timezone: String,
    @SerializedName("days_of_the_week")
    val daysOfTheWeek: Map<String, List<TimeInterval>>,
)
