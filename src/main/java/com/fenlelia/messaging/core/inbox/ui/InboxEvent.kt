/*
 * Lists the closed set of inbox events for the UI to handle: navigation requests, error and
 * connectivity notices, block results and delete confirmations. Events without data are singleton
 * objects, and the rest are data classes compared by value.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.conversation.data.model.ItemData

sealed interface InboxEvent {
    object ConversationsInitialised : InboxEvent
    /**
     * Carries both the partner id and the item data that the conversation opens with.
     */
    data class NavigateToConversation(val partnerId: String, val itemData: ItemData) : InboxEvent
    object NavigateToAutoReplies : InboxEvent
    object GenericError : InboxEvent
    object ConnectivityError : InboxEvent
    object ActionRequiresConnectivity : InboxEvent
    object ConnectivityLost : InboxEvent
    data class UserBlocked(val partnerId: String) : InboxEvent
    object UserUnblocked : InboxEvent
    object BlockError : InboxEvent
    object UnblockError : InboxEvent
    object DeleteError : InboxEvent
    object IntegrationSelectError : InboxEvent
    object IntegrationBlockError : InboxEvent
    object IntegrationDeleteError : InboxEvent
    data class NavigateToReport(val partnerId: String, val itemId: String, val itemType: String) : InboxEvent
    data class ConfirmDeleteConversation(val itemKey: InboxItemKey) : InboxEvent
    /**
     * count is how many selected conversations the confirmation covers.
     */
    data class ConfirmDeleteSelectedConversations(val count: Int) : InboxEvent
    data class ConversationsDeleted(val count: Int) : InboxEvent
}
