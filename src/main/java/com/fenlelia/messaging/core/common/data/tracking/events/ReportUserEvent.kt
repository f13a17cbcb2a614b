/*
 * Holds one user report as a tracking event that implements MessagingBaseEvent.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * Only the five report fields are required; the other context fields default to null, and from and
 * status default to -1.
 */
data class ReportUserEvent(
    override val conversationId: String? = null,
    override val partnerId: String? = null,
    override val itemId: String? = null,
    override val itemType: String? = null,
    override val messageId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val reportedUserId: String,
    val reasonText: String,
    val reasonId: String,
    val reasonLocale: String,
    val reportId: String
) : MessagingBaseEvent
