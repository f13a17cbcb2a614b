/*
 * Defines an immutable tracking event record that implements MessagingBaseEvent and carries extra
 * fields for a batch of conversations; no builder is provided, so instances come from the
 * constructor or from copy().
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * numberOfConversations is null unless passed, and nothing ties it to the size of
 * conversationListIds.
 */
data class BulkDeleteConversationEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val bulkRequestId: String? = null,
    val conversationListIds: List<String> = emptyList(),
    val numberOfConversations: Int? = null,
    val allSelected: Boolean = false
) : MessagingBaseEvent
