/*
 * Holds the data for a tracking event about a clicked info area: the shared message-event
 * identifiers plus the area's title, content and show-more text, extra tracking data, a
 * new-conversation flag and a subject. The nested Builder gathers these values through chained
 * setters and then copies them into one immutable event with build. Any value never set keeps its
 * default: null, or -1 for from and status.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * As a data class, two events with equal field values compare equal, and copy can derive a changed
 * variant without a builder.
 */
data class InfoAreaClickedEvent(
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
     * Each setter changes this builder and returns it, so calls chain in any order, and setting a
     * field twice keeps the last value.
     */
    class Builder : MessagingBaseEventBuilder {
        var messageId: String? = null
        /**
         * -1 matches the event's own default, so an unset status or from builds the same event as
         * leaving the argument out.
         */
        var status: Int = -1
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        var from: Int = -1
        var extraTrackingData: ExtraTrackingData? = null
        var messageContent: String? = null
        var infoAreaTitle: String? = null
        var infoAreaContent: String? = null
        var infoAreaShowMoreText: String? = null

        override fun itemType(itemType: String?) = apply { this.itemType = itemType }

        override fun itemId(itemId: String?) = apply { this.itemId = itemId }

        override fun partnerId(partnerId: String?) = apply { this.partnerId = partnerId }

        override fun conversationId(conversationId: String?) = apply { this.conversationId = conversationId }

        override fun subject(subject: String?) = apply { this.subject = subject }

        override fun isNewConversation(isNewConversation: Boolean?) = apply { this.isNewConversation = isNewConversation }

        override fun from(from: Int) = apply { this.from = from }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) =
            apply { this.extraTrackingData = extraTrackingData }

        /**
         * status and messageId carry no override, so these setters exist only on this builder, not
         * on MessagingBaseEventBuilder.
         */
        fun status(status: Int) = apply { this.status = status }

        fun messageId(messageId: String?) = apply { this.messageId = messageId }

        fun infoAreaTitle(infoAreaTitle: String?) = apply { this.infoAreaTitle = infoAreaTitle }
        fun infoAreaContent(infoAreaContent: String?) = apply { this.infoAreaContent = infoAreaContent }

        fun infoAreaShowMoreText(infoAreaShowMoreText: String?) =
            apply { this.infoAreaShowMoreText = infoAreaShowMoreText }

        /**
         * Each call makes a new event from the current values, so one builder can yield several
         * events, and later setter calls leave built ones unchanged.
         */
        override fun build(): InfoAreaClickedEvent {
            return InfoAreaClickedEvent(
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
}
