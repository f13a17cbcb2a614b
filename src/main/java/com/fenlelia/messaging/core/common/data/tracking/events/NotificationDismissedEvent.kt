/*
 * Holds the tracking fields for a dismissed notification as an immutable value, with null or -1
 * defaults.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

data class NotificationDismissedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1
) : MessagingBaseEvent
