/*
 * Tracking event for opening a conversation from the inbox, assembled through its nested Builder.
 * The builder collects values through chained setters. Each setter overrides the interface with a
 * Builder return type, so the extra status setter can still be reached mid-chain. build then
 * copies the collected values into an immutable event.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

internal data class NavigateFromInboxToConversationEvent(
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
    internal class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        /**
         * Both Int fields default to -1, matching the data class defaults, so an unset value reads
         * the same either way.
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

        /**
         * Only the reference is stored, so the event keeps whatever object is passed in.
         */
        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?): Builder {
            this.extraTrackingData = extraTrackingData
            return this
        }

        /**
         * This setter is not part of MessagingBaseEventBuilder, so callers holding only the
         * interface type cannot set a status, and the event gets -1.
         */
        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        /**
         * messageId is never passed, so every built event has a null messageId. Calling build
         * twice gives two separate events that are equal.
         */
        override fun build(): NavigateFromInboxToConversationEvent {
            val data =
                NavigateFromInboxToConversationEvent(
                    partnerId = partnerId,
                    itemType = itemType,
                    itemId = itemId,
                    conversationId = conversationId,
                    from = from,
                    subject = subject,
                    isNewConversation = isNewConversation,
                    extraTrackingData = extraTrackingData,
                    status = status,
                )

            return data
        }
    }
}
