/*
 * Holds the data of a tracking event about an info area: the message and conversation identifiers
 * shared through MessagingBaseEvent, plus the area's title, content and show-more text. An event
 * is either built directly, where every argument is optional, or assembled through the nested
 * Builder. With the Builder, callers chain setters on one instance, each storing its argument and
 * returning that same instance, then call build to copy the stored values into a new immutable
 * event.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Being a data class, events with equal fields compare equal, and copy() can derive variants; from
 * and status default to -1 when not given.
 */
data class InfoAreaSeenEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val infoAreaTitle: String? = null,
    val infoAreaContent: String? = null,
    val infoAreaShowMoreText: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent {

    /**
     * Holds mutable state, so reusing one instance for a second build carries over every value
     * from the first unless it is overwritten.
     */
    class Builder :MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        /**
         * The -1 defaults here match the constructor's, so leaving a field unset on the Builder
         * gives the same event as omitting it in the constructor.
         */
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var status: Int = -1
        var messageContent: String? = null
        var messageId: String? = null
        var infoAreaTitle: String? = null
        var infoAreaContent: String? = null
        var infoAreaShowMoreText: String? = null
        /**
         * Declared to return Builder so a chain can go on to status, messageId and the info area
         * setters, which exist only on this class.
         */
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
         * Not part of MessagingBaseEventBuilder, so this setter can only be reached through a
         * reference typed as this Builder.
         */
        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        fun messageId(messageId: String?): Builder {
            this.messageId = messageId
            return this
        }

        fun infoAreaTitle(infoAreaTitle: String?): Builder {
            this.infoAreaTitle = infoAreaTitle
            return this
        }

        fun infoAreaContent(infoAreaContent: String?): Builder {
            this.infoAreaContent = infoAreaContent
            return this
        }

        fun infoAreaShowMoreText(infoAreaShowMoreText: String?): Builder {
            this.infoAreaShowMoreText = infoAreaShowMoreText
            return this
        }

        /**
         * Copies the current values as they are, with no checks, so an event may have every field
         * null and from and status at -1.
         */
        override fun build(): InfoAreaSeenEvent {
            return InfoAreaSeenEvent(
                messageId = messageId,
                itemType = this.itemType,
                itemId = this.itemId,
                partnerId = this.partnerId,
                conversationId = this.conversationId,
                subject = this.subject,
                isNewConversation = this.isNewConversation,
                from = this.from,
                extraTrackingData = this.extraTrackingData,
                status = this.status,
                infoAreaTitle = infoAreaTitle,
                infoAreaContent = infoAreaContent,
                infoAreaShowMoreText = infoAreaShowMoreText
            )
        }
    }
}
