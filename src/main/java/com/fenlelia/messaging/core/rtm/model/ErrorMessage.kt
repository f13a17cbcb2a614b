package com.fenlelia.messaging.core.rtm.model

/**
 * The real-time connection failed and gave up retrying for now.
 */
data class ErrorMessage(val exception: Throwable) : RtmMessage
