/*
 * Describes the tracking data recorded when a message is forwarded to other conversations.
 */
package com.oblera.domain.messaging.tracking.events

import com.oblera.domain.messaging.model.SenderType

/**
 * The last four fields have no defaults, so every construction must supply them, while inherited
 * fields fall back to null or -1.
 */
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
        val targetConversations: List<String>) : MessagingBaseEvent
