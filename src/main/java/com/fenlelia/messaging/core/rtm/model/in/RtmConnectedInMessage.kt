package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

/**
 * The real-time connection is up (again).
 */
class RtmConnectedInMessage : RtmMessage
