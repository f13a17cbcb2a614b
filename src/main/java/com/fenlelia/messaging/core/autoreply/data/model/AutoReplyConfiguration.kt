package com.fenlelia.messaging.core.autoreply.data.model

/**
 * The user's automatic reply: whether it is on, its text, and when it answers (always, or only
 * in the [timeframes] of each day).
 */
data class AutoReplyConfiguration(
    val enabled: Boolean,
    val message: String?,
    val scheduleType: AutoReplyScheduleType?,
    val timeframes: Timeframes?,
)
