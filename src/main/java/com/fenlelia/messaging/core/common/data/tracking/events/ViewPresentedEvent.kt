/*
 * Immutable tracking event recording that a messaging view was presented. It carries item, partner
 * and conversation identifiers, optional extra tracking data, the conversation subject and a
 * new-conversation flag. Callers usually fill it through the chained Builder and then call build.
 * Any int left unset stays -1 and any reference left unset stays null.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class ViewPresentedEvent(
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
    val conversationListIds: List<String> = listOf(),
) : MessagingBaseEvent {

    /**
     * Mutable accumulator for the event. Each setter assigns its field and returns this same
     * instance through apply, so calls chain before build.
     */
    class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        var from: Int = -1
        var status: Int = -1
        var extraTrackingData: ExtraTrackingData? = null

        override fun itemType(itemType: String?): Builder = apply { this.itemType = itemType }
        override fun itemId(itemId: String?): Builder = apply { this.itemId = itemId }
        override fun partnerId(partnerId: String?): Builder = apply { this.partnerId = partnerId }
        override fun conversationId(conversationId: String?): Builder =
            apply { this.conversationId = conversationId }

        override fun subject(subject: String?): Builder = apply { this.subject = subject }
        override fun isNewConversation(isNewConversation: Boolean?): Builder =
            apply { this.isNewConversation = isNewConversation }

        override fun from(from: Int): Builder = apply { this.from = from }
        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?): Builder =
            apply { this.extraTrackingData = extraTrackingData }

        /**
         * This setter has no override, so it is not part of MessagingBaseEventBuilder. It can only
         * be called through a reference typed as ViewPresentedEvent.Builder.
         */
        fun status(status: Int): Builder = apply { this.status = status }

        /**
         * Copies the nine builder fields into a new event. messageId and conversationListIds are
         * never set here, so they keep their defaults. For example, Builder().itemId("42").build()
         * gives messageId = null, conversationListIds empty, from = -1 and status = -1.
         */
        override fun build(): ViewPresentedEvent = ViewPresentedEvent(
            itemType = this.itemType,
            itemId = this.itemId,
            partnerId = this.partnerId,
            conversationId = this.conversationId,
            subject = this.subject,
            from = this.from,
            status = this.status,
            isNewConversation = this.isNewConversation,
            extraTrackingData = this.extraTrackingData,
        )
    }
}
