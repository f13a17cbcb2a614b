/*
 * Models one copy-to-clipboard tracking event for a message as an immutable data class, with a
 * Builder that collects the same fields step by step. Each Builder setter stores its argument and
 * returns the same Builder, so calls chain. build() copies the stored values into a new event, and
 * unset fields stay null, or -1 for from and status.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Being a data class, events with equal field values compare equal and share a hash code; every
 * parameter has a default, so any subset can be passed by name.
 */
data class MessageContentCopyToClipboardEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val messageContent: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent {

    /**
     * build() does not reset these fields, so reusing one Builder carries earlier values into
     * later events.
     */
    class Builder : MessagingBaseEventBuilder {

        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var status: Int = -1
        var messageId: String? = null
        var messageContent: String? = null

        override fun itemType(itemType: String?) = apply { this.itemType = itemType }

        override fun itemId(itemId: String?) = apply { this.itemId = itemId }

        override fun partnerId(partnerId: String?) = apply { this.partnerId = partnerId }

        override fun conversationId(conversationId: String?) = apply {
            this.conversationId = conversationId
        }

        override fun subject(subject: String?) = apply { this.subject = subject }

        override fun isNewConversation(isNewConversation: Boolean?) = apply {
            this.isNewConversation = isNewConversation
        }

        override fun from(from: Int) = apply { this.from = from }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) = apply {
            this.extraTrackingData = extraTrackingData
        }

        /**
         * Unlike the override setters, status, messageId and messageContent are not members of
         * MessagingBaseEventBuilder, so only this concrete Builder type exposes them.
         */
        fun status(status: Int) = apply { this.status = status }

        fun messageId(messageId: String?) = apply { this.messageId = messageId }

        fun messageContent(messageContent: String?) = apply { this.messageContent = messageContent }

        override fun build() = MessageContentCopyToClipboardEvent(
            messageId = messageId,
            itemType = itemType,
            itemId = itemId,
            partnerId = partnerId,
            conversationId = conversationId,
            from = from,
            status = status,
            messageContent = messageContent,
            extraTrackingData = extraTrackingData,
            isNewConversation = isNewConversation,
            subject = subject
        )
    }
}
