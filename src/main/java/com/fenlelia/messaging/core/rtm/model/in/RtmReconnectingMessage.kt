package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

/**
 * The real-time connection dropped and is being restored.
 */
class RtmReconnectingMessage : RtmMessage
