/*
 * Carries one tracking event for the closing of an integration modal, adding the integration's
 * name, callback, flow and whether it was cancelled.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * From and status default to 4 and 6, the same values as IntegrationModalShownEvent; cancelled
 * stays false unless the caller sets it.
 */
data class IntegrationModalClosedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = 4,
    override val status: Int = 6,
    val integrationName: String? = null,
    val integrationCallback: String? = null,
    val integrationFlow: String? = null,
    val cancelled: Boolean = false
) : MessagingBaseEvent
