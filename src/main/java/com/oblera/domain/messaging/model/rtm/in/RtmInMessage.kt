/*
 * Shared sender and recipient part of incoming real-time messages. Other message classes wrap it
 * and query the user ids extracted from its JIDs.
 */
package com.oblera.domain.messaging.model.rtm.`in`

import com.oblera.domain.messaging.model.rtm.RtmMessage
import com.oblera.domain.messaging.utils.extractUserIdFromJid

class RtmInMessage constructor(val fromJid: String? = null, val toJid: String? = null) : RtmMessage {

    /**
     * Recomputed from the JID on every access; nothing is cached.
     */
    val toUserId: String
        get() {
            return extractUserIdFromJid(toJid)
        }

    val fromUserId: String
        get() {
            return extractUserIdFromJid(fromJid)
        }

    private val hasFromUserId: Boolean
        get() {
            return fromUserId.isNotBlank()
        }

    private val hasFromJid: Boolean
        get() {
            return !fromJid.isNullOrBlank()
        }

    /**
     * Requires both a non-blank raw JID and a non-blank user id extracted from it.
     */
    val hasFromJidAndFromUserId: Boolean
        get() {
            return hasFromJid && hasFromUserId
        }
}
