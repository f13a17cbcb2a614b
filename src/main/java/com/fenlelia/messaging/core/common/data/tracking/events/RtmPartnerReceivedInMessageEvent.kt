/*
 * A tracking event for a message received from a partner, implementing MessagingBaseEvent.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * Every field has a default, so the event can be built with no arguments; from and status default
 * to -1, every other field to null.
 */
data class RtmPartnerReceivedInMessageEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,

    override val from: Int = -1,
    override val status: Int = -1,
    val extraTrackingData: ExtraTrackingData? =null,
    val isNewConversation:Boolean? = null,
    val subject:String?=null
    ): MessagingBaseEvent
