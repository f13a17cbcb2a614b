/*
 * Incoming chat message payload holding text, direction, message URI and conversation id alongside
 * the sender and recipient JIDs.
 */
package com.oblera.domain.messaging.model.rtm.`in`

import com.oblera.domain.messaging.model.rtm.RtmMessage

class RtmNewInMessage private constructor(val rtmInMessage: RtmInMessage,
                                          val message: String?,
                                          val direction: String?,
                                          val messageUri: String?,
                                          val conversationId: String?) : RtmMessage {
    /**
     * Wraps the two JIDs into an RtmInMessage and reorders the arguments for the private
     * constructor. Here messageUri must be non-null, even though the field allows null.
     */
    constructor(fromJid: String?, toJid: String?, direction: String?, messageUri: String,
                message: String?, conversationId: String?)
            : this(RtmInMessage(fromJid, toJid), message, direction, messageUri, conversationId)
}
