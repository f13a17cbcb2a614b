/*
 * Defines a chainable contract for assembling a messaging event: each setter returns a builder, so
 * calls can be strung together before build. It has no messageId or status setter, so implementers
 * that need a status must add their own.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

interface MessagingBaseEventBuilder {
    fun itemType(itemType: String?): MessagingBaseEventBuilder

    fun itemId(itemId: String?): MessagingBaseEventBuilder

    fun partnerId(partnerId: String?): MessagingBaseEventBuilder

    fun conversationId(conversationId: String?): MessagingBaseEventBuilder

    fun subject(subject: String?): MessagingBaseEventBuilder

    fun isNewConversation(isNewConversation: Boolean?): MessagingBaseEventBuilder

    fun from(from: Int): MessagingBaseEventBuilder

    fun extraTrackingData(extraTrackingData: ExtraTrackingData?): MessagingBaseEventBuilder

    fun build(): MessagingBaseEvent
}
