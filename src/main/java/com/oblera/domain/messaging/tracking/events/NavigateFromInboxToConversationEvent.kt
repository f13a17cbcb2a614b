/*
 * Holds the tracking data for a move from the inbox into a conversation, with a mutable Builder
 * that collects fields through chained setters and copies them into the immutable event on build.
 * Each setter stores its argument and returns the same Builder, so calls can come in any order and
 * a later call for a field replaces an earlier one. Fields that are never set keep their defaults:
 * null, or -1 for from and status.
 */
package com.oblera.domain.messaging.tracking.events

import com.oblera.domain.messaging.model.ExtraTrackingData

data class NavigateFromInboxToConversationEvent(
        override val messageId: String? = null,
        override val itemType: String? = null,
        override val itemId: String? = null,
        override val partnerId: String? = null,
        override val conversationId: String? = null,
        override val from: Int = -1,
        override val status: Int = -1,
        val extraTrackingData: ExtraTrackingData? = null,
        val isNewConversation: Boolean? = null,
        val subject: String? = null) : MessagingBaseEvent {

    /**
     * The shared setters override MessagingBaseEventBuilder, but status is declared only here. It
     * can therefore be called only through a reference typed as this Builder.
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

        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        /**
         * Fields are passed by name, so their order here need not match the constructor's. The
         * Builder never collects messageId, so every event built here has messageId null.
         */
        override fun build(): NavigateFromInboxToConversationEvent =
                NavigateFromInboxToConversationEvent(
                        itemId = itemId,
                        itemType = itemType,
                        partnerId = partnerId,
                        subject = subject,
                        conversationId = conversationId,
                        isNewConversation = isNewConversation,
                        from = from,
                        extraTrackingData = extraTrackingData,
                        status = status)
    }
}
