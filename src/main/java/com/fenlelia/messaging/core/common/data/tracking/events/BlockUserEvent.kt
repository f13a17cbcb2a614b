/*
 * Defines an immutable tracking event record that implements MessagingBaseEvent, plus a mutable
 * Builder that collects values through chained setters. build() copies the builder's current
 * values into a new event. The builder has no setter for messageId or analyzedMessageId, so built
 * events always leave those two fields null.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Int fields default to -1 when no value is given, and every other field defaults to null.
 */
data class BlockUserEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val analyzedMessageId: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent {

    /**
     * Each setter stores its argument and returns the same Builder, so calls chain and a later
     * call for the same field overwrites an earlier one; one Builder can build several events,
     * each holding the values set at that moment.
     */
    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        /**
         * from and status start at -1, matching the event's defaults, so calling build() without
         * setting them yields -1.
         */
        var from: Int = -1
        var status: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var isNewConversation: Boolean? = null
        var subject: String? = null

        override fun itemType(itemType: String?): Builder {
            this.itemType = itemType
            return this
        }

        override fun itemId(itemId: String?): Builder {
            this.itemId = itemId
            return this
        }

        override fun partnerId(partnerId: String?): Builder {
            this.partnerId = partnerId
            return this
        }

        override fun conversationId(conversationId: String?): Builder {
            this.conversationId = conversationId
            return this
        }

        override fun subject(subject: String?): Builder {
            this.subject = subject
            return this
        }

        override fun isNewConversation(isNewConversation: Boolean?): Builder {
            this.isNewConversation = isNewConversation
            return this
        }

        override fun from(from: Int): Builder {
            this.from = from
            return this
        }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?): Builder {
            this.extraTrackingData = extraTrackingData
            return this
        }

        /**
         * Unlike the other setters, status has no override, so it is reachable only through the
         * concrete Builder type and not through MessagingBaseEventBuilder.
         */
        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        /**
         * Named arguments are used, so messageId and analyzedMessageId fall back to their null
         * defaults.
         */
        override fun build(): BlockUserEvent =
            BlockUserEvent(
                itemType = itemType,
                itemId = itemId,
                partnerId = partnerId,
                conversationId = conversationId,
                from = from,
                status = status,
                extraTrackingData = extraTrackingData,
                isNewConversation = isNewConversation,
                subject = subject
            )
    }
}
