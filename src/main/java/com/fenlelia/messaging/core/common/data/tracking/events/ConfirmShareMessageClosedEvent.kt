/*
 * Tracking event recording how a share confirmation closed, with item, partner and conversation
 * ids and the closing Action.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

data class ConfirmShareMessageClosedEvent(
  override val itemType: String?,
  override val itemId: String?,
  override val partnerId: String?,
  override val conversationId: String?,
  val action: Action,
  override val messageId: String? = null,
  override val from: Int = 0,
  override val status: Int = 6,
) : MessagingBaseEvent {

  /**
   * Only this close reason is required beyond the ids; messageId defaults to null.
   */
  enum class Action {
    Dismissed,
    Cancelled,
    Accepted,
  }
}
