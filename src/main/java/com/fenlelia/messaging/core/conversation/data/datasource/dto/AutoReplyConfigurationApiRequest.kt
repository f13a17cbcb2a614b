package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.autoreply.data.model.Timeframes
import com.google.gson.annotations.SerializedName

/**
 * The automatic reply as it is saved: schedule type "immediate" or "timeframe".
 */
data class AutoReplyConfigurationApiRequest(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("schedule_type")
    val scheduleType: String,
    @SerializedName("timeframes")
    val timeframes: Timeframes?,
)
