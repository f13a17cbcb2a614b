/*
 * Holds a newly arrived chat message: its body, its direction ("out" when the stanza had none),
 * its message URI (empty when absent) and its conversation id taken from the stanza thread. The
 * JIDs are wrapped in an RtmInMessage.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

class RtmNewInMessage private constructor(
    val rtmInMessage: RtmInMessage,
    val message: String?,
    val direction: String?,
    val messageUri: String,
    val conversationId: String?
) : RtmMessage {

    constructor(
        fromJid: String?,
        toJid: String?,
        direction: String?,
        messageUri: String,
        message: String?,
        conversationId: String?
    ) : this(
        RtmInMessage(fromJid, toJid),
        message,
        direction,
        messageUri,
        conversationId
    )
}
