/*
 * Models a tracking event for deleting a conversation, created directly or through the nested
 * Builder. Builder setters store a value and return the same builder through apply, so calls chain
 * in any order. build() then copies the current values into a new event. Fields that were never
 * set keep the constructor defaults: null, or -1 for from and status.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * A value of -1 in from or status marks it as unset, which keeps it distinct from a real 0.
 */
data class DeleteConversationEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null,
) : MessagingBaseEvent {

    /**
     * [DeleteConversationEvent]'s builder
     */
    class Builder : MessagingBaseEventBuilder {
        /**
         * These start at the same defaults as the constructor, so calling build() with no setters
         * gives an event equal to DeleteConversationEvent().
         */
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var from: Int = -1
        var isNewConversation: Boolean? = null
        var extraTrackingData: ExtraTrackingData? = null
        var status: Int = -1

        override fun itemType(itemType: String?) =
            apply {
                this.itemType = itemType
            }

        override fun itemId(itemId: String?) =
            apply {
                this.itemId = itemId
            }

        override fun partnerId(partnerId: String?) =
            apply {
                this.partnerId = partnerId
            }

        override fun conversationId(conversationId: String?) =
            apply {
                this.conversationId = conversationId
            }

        override fun subject(subject: String?) =
            apply {
                this.subject = subject
            }

        override fun isNewConversation(isNewConversation: Boolean?) =
            apply {
                this.isNewConversation = isNewConversation
            }

        override fun from(from: Int) =
            apply {
                this.from = from
            }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) =
            apply {
                this.extraTrackingData = extraTrackingData
            }

        /**
         * This has no override modifier, so it is not part of MessagingBaseEventBuilder and can
         * only be called through a Builder reference.
         */
        fun status(status: Int) =
            apply {
                this.status = status
            }

        /**
         * messageId is never passed here, so built events always hold its null default. Each call
         * creates a new instance, so the builder can be reused.
         */
        override fun build() =
            DeleteConversationEvent(
                itemType = itemType,
                itemId = itemId,
                partnerId = partnerId,
                conversationId = conversationId,
                subject = subject,
                isNewConversation = isNewConversation,
                from = from,
                extraTrackingData = extraTrackingData,
                status = status,
            )
    }
}
