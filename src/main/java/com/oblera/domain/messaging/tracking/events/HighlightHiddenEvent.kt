/*
 * Defines an immutable tracking event recording that a highlight was hidden, and a fluent builder
 * that fills it field by field. Callers chain setters in any order and then call build(), which
 * copies the builder's current values into a new event. Any value not set stays null for text and
 * flag fields and -1 for integer fields.
 */
package com.oblera.domain.messaging.tracking.events

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * As a data class, equals, hashCode and copy() cover all eleven constructor properties. messageId
 * is only set when this constructor is called directly, because the builder has no messageId
 * setter.
 */
data class HighlightHiddenEvent(
        override val messageId: String? = null,
        override val itemType: String? = null,
        override val itemId: String? = null,
        override val partnerId: String? = null,
        override val conversationId: String? = null,
        override val from: Int = -1,
        override val status: Int = -1,
        val viewType: Int = -1,
        val extraTrackingData: ExtraTrackingData? = null,
        val isNewConversation: Boolean? = null,
        val subject: String? = null
) : MessagingBaseEvent {
    /**
     * Nested rather than inner, so it needs no event instance. Its properties are public vars that
     * can also be assigned directly.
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
        var viewType: Int = -1

        /**
         * Each setter overwrites any earlier value, so the last call wins, and returns this for
         * chaining.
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
         * Not an override, so status and viewType can only be set through this concrete Builder
         * type, not through a MessagingBaseEventBuilder reference.
         */
        fun status(status: Int): Builder {
            this.status = status
            return this
        }

        fun viewType(viewType: Int): Builder {
            this.viewType = viewType
            return this
        }

        /**
         * Reads the properties at call time and returns a new instance on each call, so setter
         * calls made after a build affect only later events.
         */
        override fun build(): HighlightHiddenEvent {
            return HighlightHiddenEvent(
                    itemType = itemType,
                    itemId = itemId,
                    partnerId = partnerId,
                    conversationId = conversationId,
                    from = from,
                    status = status,
                    viewType = viewType,
                    extraTrackingData = extraTrackingData,
                    isNewConversation = isNewConversation,
                    subject = subject
            )
        }
    }
}
