/*
 * Models a tracking event for forwarding a message to the conversations in targetConversations.
 * The base fields have defaults, but senderType, isModified, isUserMessage and targetConversations
 * do not, so every construction must supply them.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.conversation.data.model.SenderType

data class ForwardMessageEvent(
    override val status: Int = -1,
    override val from: Int = -1,
    override val conversationId: String? = null,
    override val partnerId: String? = null,
    override val itemId: String? = null,
    override val itemType: String? = null,
    override val messageId: String? = null,
    val senderType: SenderType,
    val isModified: Boolean,
    val isUserMessage: Boolean,
    val targetConversations: List<String>,
) : MessagingBaseEvent
