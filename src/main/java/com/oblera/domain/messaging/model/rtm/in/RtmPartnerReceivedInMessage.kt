/*
 * Incoming notice tied to a partner's message, with the same payload fields as a new message but a
 * non-null messageUri.
 */
package com.oblera.domain.messaging.model.rtm.`in`

import com.oblera.domain.messaging.model.rtm.RtmMessage

class RtmPartnerReceivedInMessage(val message: String?,
                                  val direction: String?,
                                  val messageUri: String,
                                  val conversationId: String?,
                                  val rtmInMessage: RtmInMessage) : RtmMessage {
    /**
     * Takes the same argument order as RtmNewInMessage's public constructor and moves the wrapped
     * JIDs to the last position.
     */
    constructor(fromJid: String?, toJid: String?, direction: String?, messageUri: String,
                message: String?, conversationId: String?)
            : this(message, direction, messageUri, conversationId, RtmInMessage(fromJid, toJid))

    /**
     * A non-null URI can still be empty or whitespace, and this reports false for both.
     */
    val hasMessageUri: Boolean
        get() {
            return messageUri.isNotBlank()
        }

}
