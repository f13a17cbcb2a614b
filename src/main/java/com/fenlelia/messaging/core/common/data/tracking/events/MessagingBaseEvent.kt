/*
 * Declares the fields shared by the messaging tracking events here; from and status are non-null
 * Int, and the rest are nullable.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

interface MessagingBaseEvent {
    val messageId: String?
    val itemType: String?
    val itemId: String?
    val partnerId: String?
    val conversationId: String?
    val from: Int
    val status: Int
}
