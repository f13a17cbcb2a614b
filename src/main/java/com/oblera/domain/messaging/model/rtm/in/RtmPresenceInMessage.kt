/*
 * Incoming presence update that turns the availability flag into a status string and exposes
 * sender checks from the wrapped RtmInMessage.
 */
package com.oblera.domain.messaging.model.rtm.`in`

import com.oblera.domain.messaging.model.rtm.RtmMessage

data class RtmPresenceInMessage(val isAvailable: Boolean,
                                val rtmInMessage: RtmInMessage) : RtmMessage {
    constructor(fromJid: String, toJid: String, available: Boolean)
            : this(available, RtmInMessage(fromJid, toJid))

    /**
     * Maps true to connected and false to disconnected, so hasUserStatus is true in both cases.
     */
    val userStatus: String
        get() = if (isAvailable) "connected" else "disconnected"

    val hasUserStatus: Boolean
        get() {
            return userStatus.isNotEmpty()
        }

    /**
     * Uses isNotEmpty on the extracted id, so unlike RtmInMessage's check, a whitespace-only id
     * counts as present.
     */
    val hasFromUserId: Boolean
        get() = rtmInMessage.fromUserId.isNotEmpty()

    val hasFromJid: Boolean
        get() {
            return !rtmInMessage.fromJid.isNullOrBlank()
        }
}
