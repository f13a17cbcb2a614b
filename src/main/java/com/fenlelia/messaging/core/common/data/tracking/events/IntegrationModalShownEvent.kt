/*
 * Carries one tracking event for the showing of an integration modal, adding the integration's
 * name, callback and flow to the shared message fields.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * It matches IntegrationModalClosedEvent field for field, except that it has no cancelled flag.
 */
data class IntegrationModalShownEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = 4,
    override val status: Int = 6,
    val integrationName: String? = null,
    val integrationCallback: String? = null,
    val integrationFlow: String? = null
) : MessagingBaseEvent
