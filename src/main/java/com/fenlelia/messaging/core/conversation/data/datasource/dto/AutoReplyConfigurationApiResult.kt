package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.autoreply.data.model.Timeframes
import com.google.gson.annotations.SerializedName

/**
 * The automatic reply as the API returns it.
 */
data class AutoReplyConfigurationApiResult(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("schedule_type")
    val scheduleType: String? = null,
    @SerializedName("timeframes")
    val timeframes: Timeframes? = null,
)
