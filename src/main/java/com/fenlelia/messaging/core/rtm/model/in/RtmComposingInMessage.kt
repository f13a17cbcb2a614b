/*
 * Reports a partner's typing state. isTyping is true while composing and false once active, the
 * stanza id is kept as itemId, and the JIDs are wrapped in an RtmInMessage.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

class RtmComposingInMessage private constructor(
    val itemId: String?,
    val rtmInMessage: RtmInMessage,
    val isTyping: Boolean
) : RtmMessage {
    constructor(fromJid: String, toJid: String, itemId: String, isTyping: Boolean) : this(
        itemId,
        RtmInMessage(fromJid, toJid),
        isTyping
    )

    val hasItemId: Boolean
        get() = itemId.isNullOrBlank().not()

    val hasFromJidAndFromUserId: Boolean
        get() = rtmInMessage.hasFromJidAndFromUserId
}
