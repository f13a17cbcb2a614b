/*
 * Immutable tracking event that adds an integration name, area and call-to-action label to the
 * shared MessagingBaseEvent fields.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * Callers must always pass integrationName, even as null, because it has no default.
 */
internal data class IntegrationInputTriggerShownEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = 0,
    override val status: Int = 6,
    val integrationName: String?,
    val area: Int = -1,
    val clickToActionLabel: String? = null
) : MessagingBaseEvent
