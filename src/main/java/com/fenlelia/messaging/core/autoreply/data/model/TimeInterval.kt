package com.fenlelia.messaging.core.autoreply.data.model

import com.google.gson.annotations.SerializedName

/**
 * One interval of a day, as 24-hour "HH:mm" times.
 */
data class TimeInterval(
    @SerializedName("start")
    val start: String,
    @SerializedName("end")
    val end: String,
)
