/*
 * Holds the data of one messaging tracking event as an immutable value: message, item, partner and
 * conversation identifiers, from and status codes, the title, content and show-more text of an
 * info area, extra tracking data, a new-conversation flag and a subject. The nested Builder
 * collects the same values through chained setters. Each setter stores its argument and returns
 * the same builder. build() then copies every stored value into a new event. Nothing is checked
 * along the way, so nulls and unset fields pass straight through.
 */
package com.oblera.domain.messaging.tracking.events

import com.oblera.domain.messaging.model.ExtraTrackingData

/**
 * Every property defaults to null except from and status, which default to -1. A no-argument
 * instance therefore holds only those defaults, and data-class equality and copy cover all
 * thirteen properties.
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
     * The builder is mutable and has no locking. One builder can produce several events, and each
     * event captures the field values present at the moment build() is called.
     */
    class Builder : MessagingBaseEventBuilder {

        var messageId: String? = null
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        /**
         * from and status start at -1, the same as the event's defaults, so leaving them unset
         * gives the same result as omitting them in the constructor.
         */
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var status: Int = -1
        var messageContent: String? = null
        var infoAreaTitle: String? = null
        var infoAreaContent: String? = null
        var infoAreaShowMoreText: String? = null

        /**
         * Each setter stores its argument unchecked, null included, and returns this so calls
         * chain. For example, Builder().itemId("a").from(2).build() gives itemId "a", from 2,
         * status -1 and everything else null.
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
         * status and messageId carry no override, so they are not members of
         * MessagingBaseEventBuilder. They can only be called through this concrete Builder type.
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
         * The named arguments tie each value to its property, although the builder's field order
         * differs from the constructor's parameter order.
         */
        override fun build(): InfoAreaSeenEvent = InfoAreaSeenEvent(
                    messageId = messageId,
                    itemType = itemType,
                    itemId = itemId,
                    partnerId = partnerId,
                    conversationId = conversationId,
                    from = from,
                    status = status,
                    infoAreaTitle = infoAreaTitle,
                    infoAreaContent = infoAreaContent,
                    infoAreaShowMoreText = infoAreaShowMoreText,
                    extraTrackingData = extraTrackingData,
                    isNewConversation = isNewConversation,
                    subject = subject
            )
    }
}
