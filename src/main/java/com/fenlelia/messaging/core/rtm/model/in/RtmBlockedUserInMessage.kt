/*
 * Carries a block or unblock notice: the partner's JID and a flag, with the sender and recipient
 * JIDs wrapped in an RtmInMessage that the secondary constructor builds.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.common.data.utils.extractUserIdFromJid
import com.fenlelia.messaging.core.rtm.model.RtmMessage

class RtmBlockedUserInMessage(
    val partnerId: String?,
    val isBlocked: Boolean,
    val rtmInMessage: RtmInMessage
) : RtmMessage {
    constructor(fromJid: String?, toJid: String?, partnerId: String?, isBlocked: Boolean) : this(
        partnerId,
        isBlocked,
        RtmInMessage(fromJid, toJid)
    )

    fun getBlockedUserId(): String {
        return extractUserIdFromJid(partnerId)
    }

    /**
     * True only when the user id extracted from partnerId is not blank.
     */
    val hasBlockedUserId: Boolean
        get() = getBlockedUserId().isNullOrBlank().not()
}
