/*
 * Holds a partner's presence as an availability flag plus the JIDs. As a data class, its equality
 * covers isAvailable and the wrapped RtmInMessage.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

data class RtmPresenceInMessage(
    val isAvailable: Boolean,
    val rtmInMessage: RtmInMessage
) : RtmMessage {
    constructor(fromJid: String, toJid: String, isAvailable: Boolean) : this(
        isAvailable,
        RtmInMessage(fromJid, toJid)
    )

    fun getUserStatus(): String {
        return if (isAvailable) "connected" else "disconnected"
    }

    /**
     * Always true, since getUserStatus returns one of two non-empty strings.
     */
    val hasUserStatus: Boolean
        get() = getUserStatus().isNotEmpty()

    /**
     * Tests only for empty, so a whitespace-only user id still counts as present.
     */
    val hasFromUserId: Boolean
        get() = rtmInMessage.getFromUserId().isNotEmpty()

    val hasFromJid: Boolean
        get() = rtmInMessage.fromJid.isNullOrBlank().not()
}
