/*
 * Holds a delivery receipt from the partner. It has the same text fields as RtmNewInMessage, with
 * the sender and recipient JIDs wrapped in an RtmInMessage.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

class RtmPartnerReceivedInMessage(
    val message: String?,
    val direction: String?,
    val messageUri: String,
    val conversationId: String?,
    val rtmInMessage: RtmInMessage
) : RtmMessage {
    constructor(
        fromJid: String?,
        toJid: String?,
        direction: String?,
        messageUri: String,
        message: String?,
        conversationId: String?
    ) : this(
        message,
        direction,
        messageUri,
        conversationId,
        RtmInMessage(fromJid, toJid)
    )

    /**
     * Blank URIs count as missing, as well as empty ones.
     */
    val hasMessageUri: Boolean
        get() = messageUri.isNotBlank()
}
