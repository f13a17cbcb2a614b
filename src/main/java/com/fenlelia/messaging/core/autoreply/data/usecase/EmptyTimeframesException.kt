package com.fenlelia.messaging.core.autoreply.data.usecase

import com.oblera.domain.messaging.MessagingException

/**
 * Exception thrown when attempting to save a TIMEFRAME auto-reply configuration without timeframes.
 * Timeframes are mandatory when using the TIMEFRAME schedule type.
 */
class EmptyTimeframesException : MessagingException()
