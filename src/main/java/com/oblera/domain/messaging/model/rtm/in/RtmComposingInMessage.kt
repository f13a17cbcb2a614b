/*
 * Incoming typing indicator for an item, built from sender and recipient JIDs. The public
 * constructor takes non-null values, while the fields stay nullable.
 */
package com.oblera.domain.messaging.model.rtm.`in`

import com.oblera.domain.messaging.model.rtm.RtmMessage

class RtmComposingInMessage private constructor(val itemId: String?, val rtmInMessage: RtmInMessage, val isTyping: Boolean)
    : RtmMessage {

    constructor(fromJid: String, toJid: String, itemId: String, isTyping: Boolean)
            : this(itemId, RtmInMessage(fromJid, toJid), isTyping)

    val hasItemId: Boolean
        get() = !itemId.isNullOrBlank()

    /**
     * Delegates to the wrapped RtmInMessage, so both the raw sender JID and the user id extracted
     * from it must be non-blank.
     */
    val hasFromJidAndFromUserId: Boolean
        get() {
            return rtmInMessage.hasFromJidAndFromUserId
        }
}
