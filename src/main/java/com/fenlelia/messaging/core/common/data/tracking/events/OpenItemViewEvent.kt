/*
 * Describes a tracked event for opening an item view and provides a Builder to assemble it step by
 * step. Callers can use the get/set pairs or chain the fluent methods. Both write the same private
 * fields, so the last write wins. build() copies those fields into a new immutable event, and
 * messageId always stays null.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Adds extraTrackingData, isNewConversation and subject to the shared MessagingBaseEvent fields,
 * each defaulting to null.
 */
data class OpenItemViewEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent {
    /**
     * Each build() call copies the current field values, so later setter calls do not alter events
     * already built.
     */
    class Builder : MessagingBaseEventBuilder {

        private var itemType: String? = null
        private var itemId: String? = null
        private var partnerId: String? = null
        private var conversationId: String? = null
        private var subject: String? = null
        private var isNewConversation: Boolean? = null
        /**
         * Defaults match the constructor's, so an untouched builder yields an event equal to
         * OpenItemViewEvent().
         */
        private var from: Int = -1
        private var extraTrackingData: ExtraTrackingData? = null
        private var status: Int = -1

        fun getItemType() = itemType

        fun setItemType(value: String?) {
            itemType = value
        }

        fun getItemId() = itemId

        fun setItemId(value: String?) {
            itemId = value
        }

        fun getPartnerId() = partnerId

        fun setPartnerId(value: String?) {
            partnerId = value
        }

        fun getConversationId() = conversationId

        fun setConversationId(value: String?) {
            conversationId = value
        }

        fun getSubject() = subject

        fun setSubject(value: String?) {
            subject = value
        }

        /**
         * Zero-argument getter; the overload taking a Boolean? is the chainable setter.
         */
        fun isNewConversation() = isNewConversation

        fun setNewConversation(value: Boolean?) {
            isNewConversation = value
        }

        fun getFrom() = from

        fun setFrom(value: Int) {
            from = value
        }

        fun getExtraTrackingData() = extraTrackingData

        fun setExtraTrackingData(value: ExtraTrackingData?) {
            extraTrackingData = value
        }

        fun getStatus() = status

        fun setStatus(value: Int) {
            status = value
        }

        /**
         * Chainable forms use apply and return this Builder, allowing chains such as
         * itemId(a).from(b).build().
         */
        override fun itemType(itemType: String?) = apply { this.itemType = itemType }

        override fun itemId(itemId: String?) = apply { this.itemId = itemId }

        override fun partnerId(partnerId: String?) = apply { this.partnerId = partnerId }

        override fun conversationId(conversationId: String?) = apply { this.conversationId = conversationId }

        override fun subject(subject: String?) = apply { this.subject = subject }

        override fun isNewConversation(isNewConversation: Boolean?) = apply { this.isNewConversation = isNewConversation }

        override fun from(from: Int) = apply { this.from = from }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) = apply { this.extraTrackingData = extraTrackingData }

        /**
         * Has no override, so status is not a member of MessagingBaseEventBuilder and is reachable
         * only through this concrete Builder type.
         */
        fun status(status: Int) = apply { this.status = status }

        /**
         * Named arguments keep each field mapped correctly despite the reordering, and messageId
         * falls back to its null default.
         */
        override fun build(): OpenItemViewEvent = OpenItemViewEvent(
            itemId = itemId,
            itemType = itemType,
            partnerId = partnerId,
            conversationId = conversationId,
            subject = subject,
            from = from,
            extraTrackingData = extraTrackingData,
            status = status,
            isNewConversation = isNewConversation
        )
    }
}
