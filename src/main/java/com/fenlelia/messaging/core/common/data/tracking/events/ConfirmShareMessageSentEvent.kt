/*
 * Tracking event for a sent share confirmation, with every field optional so it can be built with
 * no arguments.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

/**
 * from and status default to 0 and 6, as in the closed event.
 */
data class ConfirmShareMessageSentEvent(
  override val messageId: String? = null,
  override val itemType: String? = null,
  override val itemId: String? = null,
  override val partnerId: String? = null,
  override val conversationId: String? = null,
  override val from: Int = 0,
  override val status: Int = 6,
) : MessagingBaseEvent
