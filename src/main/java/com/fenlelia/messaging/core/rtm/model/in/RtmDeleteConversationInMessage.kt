/*
 * Holds a delete-conversation request: a conversation id that may be null, plus the sender and
 * recipient JIDs wrapped in an RtmInMessage.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

class RtmDeleteConversationInMessage(
    val conversationId: String?,
    val rtmInMessage: RtmInMessage
) :
    RtmMessage {
    constructor(fromJid: String, toJid: String, conversationId: String?) : this(
        conversationId,
        RtmInMessage(fromJid, toJid)
    )
}
