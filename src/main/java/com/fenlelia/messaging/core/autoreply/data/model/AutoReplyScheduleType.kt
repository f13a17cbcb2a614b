package com.fenlelia.messaging.core.autoreply.data.model

/**
 * When the automatic reply answers: at any time, or only within the configured timeframes.
 */
enum class AutoReplyScheduleType {
    IMMEDIATE,
    TIMEFRAME,
}
