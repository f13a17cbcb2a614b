/*
 * Carries the sender and recipient JIDs that each other incoming model wraps, and derives user ids
 * from them through extractUserIdFromJid.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.common.data.utils.extractUserIdFromJid
import com.fenlelia.messaging.core.rtm.model.RtmMessage

class RtmInMessage(
    val fromJid: String? = null,
    val toJid: String? = null
) : RtmMessage {

    fun getToUserId(): String {
        return extractUserIdFromJid(toJid)
    }

    fun getFromUserId(): String {
        return extractUserIdFromJid(fromJid)
    }

    private val hasFromUserId: Boolean
        get() = getFromUserId().isNotBlank()

    private val hasFromJid: Boolean
        get() = fromJid.isNullOrBlank().not()

    /**
     * Both checks are needed, because a non-blank JID can still yield a blank user id.
     */
    val hasFromJidAndFromUserId: Boolean
        get() = hasFromJid && hasFromUserId
}
