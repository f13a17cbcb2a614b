/*
 * Models a tracking event for deleting a conversation as an immutable data class whose optional
 * fields default to null, with from and status defaulting to -1. Callers fill a mutable Builder
 * through chained setters, each returning the same builder, then call build to copy the collected
 * values into a new event.
 */
package com.oblera.domain.messaging.tracking.events

import com.oblera.domain.messaging.model.ExtraTrackingData

data class DeleteConversationEvent(
        override val messageId: String? = null,
        override val itemType: String? = null,
        override val itemId: String? = null,
        override val partnerId: String? = null,
        override val conversationId: String? = null,
        override val from: Int = -1,
        override val status: Int = -1,
        val extraTrackingData: ExtraTrackingData? = null,
        val isNewConversation : Boolean? = null,
        val subject : String? = null
) : MessagingBaseEvent {

    /**
     * Holds values until build is called; build does not reset them, so one builder can produce
     * several events, each reflecting the fields set at the time of its build call.
     */
    class Builder : MessagingBaseEventBuilder {

        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        /**
         * -1 matches the event's own default, so an unset from cannot be told apart from an
         * explicit -1.
         */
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

        /**
         * Unlike the other setters, status overrides nothing from MessagingBaseEventBuilder, so it
         * can be called only through a Builder-typed reference.
         */
        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        /**
         * messageId is not passed, so events built here keep its default of null.
         */
        override fun build(): DeleteConversationEvent {
            return DeleteConversationEvent(itemType = itemType,
                    itemId = itemId,
                    partnerId = partnerId,
                    conversationId = conversationId,
                    from = from, status = status,
                    extraTrackingData = extraTrackingData,
                    isNewConversation = isNewConversation,
                    subject = subject)
        }
    }

}
