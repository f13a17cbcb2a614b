/*
 * Holds the fields of one messaging tracking event, including an extra Int source that defaults to
 * 3, as an immutable data class with a nested mutable Builder. Callers chain the Builder's
 * setters, each storing one value and returning the same Builder, then call build(), which copies
 * the stored values into a new event. The Builder has no messageId setter, so every event it
 * builds carries null there.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

public data class OpenPartnerProfileEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val source: Int = 3,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null,
) : MessagingBaseEvent {

    /**
     * Every setter changes this instance in place, so a Builder reused for a second build() keeps
     * all values set before the first.
     */
    public class Builder : MessagingBaseEventBuilder {
        var itemType: String? = null
        var itemId: String? = null
        var partnerId: String? = null
        var conversationId: String? = null
        var subject: String? = null
        var isNewConversation: Boolean? = null
        /**
         * from, status and source start at -1, -1 and 3, the same as the constructor defaults, so
         * a built event matches one created with default arguments when those setters are skipped.
         */
        var from: Int = -1
        var status: Int = -1
        var source: Int = 3
        var extraTrackingData: ExtraTrackingData? = null

        override fun itemType(itemType: String?): Builder =
            apply {
                this.itemType = itemType
            }

        override fun itemId(itemId: String?): Builder =
            apply {
                this.itemId = itemId
            }

        override fun partnerId(partnerId: String?): Builder =
            apply {
                this.partnerId = partnerId
            }

        override fun conversationId(conversationId: String?): Builder =
            apply {
                this.conversationId = conversationId
            }

        override fun subject(subject: String?): Builder =
            apply {
                this.subject = subject
            }

        override fun isNewConversation(isNewConversation: Boolean?): Builder =
            apply {
                this.isNewConversation = isNewConversation
            }

        override fun from(from: Int): Builder =
            apply {
                this.from = from
            }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?): Builder =
            apply {
                this.extraTrackingData = extraTrackingData
            }

        /**
         * status() and source() have no override, so they are reachable only through the concrete
         * Builder type, not through a MessagingBaseEventBuilder reference.
         */
        public fun status(status: Int): Builder =
            apply {
                this.status = status
            }

        public fun source(source: Int): Builder =
            apply {
                this.source = source
            }

        /**
         * Arguments are passed by position in the constructor's order. from, status and source are
         * all Int, so any two of them could be swapped and still compile. The leading null fills
         * messageId.
         */
        override fun build(): OpenPartnerProfileEvent =
            OpenPartnerProfileEvent(
                null,
                itemType,
                itemId,
                partnerId,
                conversationId,
                from,
                status,
                source,
                extraTrackingData,
                isNewConversation,
                subject,
            )
    }
}
