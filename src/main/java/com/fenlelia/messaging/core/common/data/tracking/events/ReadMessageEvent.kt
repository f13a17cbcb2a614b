/*
 * Builds the tracking event for a read message, either directly through the data class constructor
 * with its named defaults or step by step through the nested Builder. The Builder keeps one
 * private mutable field per event property, and two sets of methods write the same fields:
 * chainable methods that return the builder, and get/set pairs. build copies the current field
 * values into a new immutable event. Reassigning a builder field afterwards does not change events
 * already built, so one builder can produce several events. Fields left unset give null for the
 * strings and flags, and -1 for from and status, matching the constructor defaults.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * This event contains the information associated to the event 'Read message received'
 * @param messageId    The message Id.
 * @param itemId       The itemId the message refers.
 * @param partnerId    An alphanumeric identifier of the seller (partner) in that conversation.
 * @param conversationId The label which identify the conversation
 * @param from         An integer that identify who send the message, -1 when unknown.
 * @param status       An integer that indicates the message status, -1 when unknown.
 * @param messageContent Message content
 * @param isNewConversation indicates whether the conversation is new
 */

data class ReadMessageEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val messageContent: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null
) : MessagingBaseEvent
{
    // Does no validation, so any subset of fields may be set before build, including none.
    class Builder: MessagingBaseEventBuilder {

        private var itemType: String? = null
        private var itemId: String? = null
        private var partnerId: String? = null
        private var conversationId: String? = null
        private var subject: String? = null
        private var isNewConversation: Boolean? = null
        /**
         * Starts at -1 rather than null, the same value the constructor uses for an unknown
         * sender; status below follows the same rule.
         */
        private var from: Int = -1
        private var extraTrackingData: ExtraTrackingData? = null
        private var status: Int = -1
        private var messageId: String? = null
        private var messageContent: String? = null

        /**
         * These get/set pairs read and write the same fields as the chainable methods further
         * down, but the setters return Unit, so they cannot be chained.
         */
        fun getItemType(): String? = itemType
        fun setItemType(itemType: String?) { this.itemType = itemType }
        fun getItemId(): String? = itemId
        fun setItemId(itemId: String?) { this.itemId = itemId }
        fun getPartnerId(): String? = partnerId
        fun setPartnerId(partnerId: String?) { this.partnerId = partnerId }
        fun getConversationId(): String? = conversationId
        fun setConversationId(conversationId: String?) { this.conversationId = conversationId }
        fun getSubject(): String? = subject
        fun setSubject(subject: String?) { this.subject = subject }
        /**
         * The getter and setter here are named isNewConversation and setNewConversation, and this
         * getter is overloaded by the chainable isNewConversation(Boolean?), which differs only by
         * its parameter.
         */
        fun isNewConversation(): Boolean? = isNewConversation
        fun setNewConversation(newConversation: Boolean?) { isNewConversation = newConversation }
        fun getFrom(): Int = from
        fun setFrom(from: Int) { this.from = from }
        fun getExtraTrackingData(): ExtraTrackingData? = extraTrackingData
        fun setExtraTrackingData(extraTrackingData: ExtraTrackingData?) { this.extraTrackingData = extraTrackingData }
        fun getStatus(): Int = status
        fun setStatus(status: Int) { this.status = status }
        fun getMessageId(): String? = messageId
        fun setMessageId(messageId: String?) { this.messageId = messageId }
        fun getMessageContent(): String? = messageContent
        fun setMessageContent(messageContent: String?) { this.messageContent = messageContent }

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

        override fun subject(subject: String?): Builder  {
            this.subject = subject
            return this
        }

        override fun isNewConversation(newConversation: Boolean?) : Builder {
            this.isNewConversation = newConversation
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
         * status, messageId and messageContent lack override, so they can only be called on a
         * ReadMessageEvent.Builder reference and not through MessagingBaseEventBuilder.
         */
        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        fun messageId(messageId: String?): Builder {
            this.messageId = messageId
            return this
        }

        fun messageContent(messageContent: String?): Builder {
            this.messageContent = messageContent
            return this
        }

        /**
         * Arguments are passed by position, so they must follow the constructor order: messageId
         * first, then itemType, itemId, partnerId and so on. Swapping two String? arguments, such
         * as itemId and partnerId, would still compile but store each value in the wrong property.
         */
        override fun build(): ReadMessageEvent {
            return ReadMessageEvent(messageId, itemType, itemId, partnerId, conversationId, from, status, messageContent, extraTrackingData, isNewConversation, subject)
        }
    }
}
