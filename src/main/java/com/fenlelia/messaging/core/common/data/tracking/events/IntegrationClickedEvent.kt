/*
 * Immutable tracking event that adds optional integration details to the shared MessagingBaseEvent
 * fields: name, area, label, link, icon, HTML flag, call-to-action label and trigger flag.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * Every parameter has a default, so callers pass only the values they know.
 */
internal data class IntegrationClickedEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = 0,
    override val status: Int = 6,
    val integrationName: String? = null,
    val area: Int? = null,
    val integrationLabel: String? = null,
    val integrationHRef: String? = null,
    val customIcon: Int? = null,
    val iconUrl: String? = null,
    val isHtml: Boolean? = null,
    val clickToActionLabel: String? = null,
    val isTrigger: Boolean? = null
) : MessagingBaseEvent
