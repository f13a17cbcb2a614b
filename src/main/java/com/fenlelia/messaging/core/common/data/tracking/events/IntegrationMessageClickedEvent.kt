/*
 * Carries one tracking event for a click on an integration message, pairing the message fields
 * required by MessagingBaseEvent with the integration's name, link and header.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * Every field has a default, so callers can set only what they know; from and status fall back to
 * -1 and each string to null.
 */
data class IntegrationMessageClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val integrationName: String? = null,
    val integrationLinkUrl: String? = null,
    val integrationLinkLabel: String? = null,
    val integrationMessageHeader: String? = null
) : MessagingBaseEvent
