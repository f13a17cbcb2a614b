/*
 * Three singleton states: Loading, and two inbox-loaded outcomes, one with chats and one for not
 * logged in.
 */
package com.fenlelia.lantevex.messaging.presentation.model

sealed class MessagesState {
    data object Loading : MessagesState()
    data object ChatsInboxLoadedSuccess : MessagesState()
    data object NotLoggedInboxLoadedSuccess : MessagesState()
}
