/*
 * Incoming notice that a partner was blocked or unblocked, with the sender and recipient JIDs
 * wrapped in an RtmInMessage.
 */
package com.oblera.domain.messaging.model.rtm.`in`

import com.oblera.domain.messaging.model.rtm.RtmMessage
import com.oblera.domain.messaging.utils.extractUserIdFromJid

class RtmBlockedUserInMessage(val partnerId: String?,
                              val isBlocked: Boolean,
                              val rtmInMessage: RtmInMessage) : RtmMessage {
    constructor(fromJid: String?, toJid: String?, partnerId: String?, blocked: Boolean)
            : this(partnerId, blocked, RtmInMessage(fromJid, toJid))

    /**
     * Derived on each read from partnerId, not from the JIDs. hasBlockedUserId is false when this
     * yields a blank string.
     */
    val blockedUserId: String
        get() {
            return extractUserIdFromJid(partnerId)
        }

    val hasBlockedUserId: Boolean
        get() {
            return !blockedUserId.isNullOrBlank()
        }
}
