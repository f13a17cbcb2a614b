package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * This event contains the information associated to the event 'Reply bar action clicked'
 * @param messageId An alphanumeric identifier of the message.
 * @param itemId           The itemId the message refers.
 * @param partnerId        An alphanumeric identifier of the seller (partner) in that conversation.
 * @param conversationId The label which identify the conversation.
 * @param from         An integer that identify who send the message, -1 when unknown.
 * @param status       An integer that indicates the message status, -1 when unknown.
 * @param actionItem       integer that identify the bar action
 * @param isNewConversation indicates whether the conversation is new
 */
data class ReplyBarActionClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val actionItem: Int = -1,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent
