/*
 * One-shot outcomes of unblock, block and delete conversation requests, with a data-free success
 * object and error object for each.
 */
package com.fenlelia.lantevex.inbox.viewmodel

internal sealed class ChatSideEffect {

    data object UnblockConversationSuccess : ChatSideEffect()

    data object UnblockConversationError : ChatSideEffect()

    data object BlockConversationSuccess : ChatSideEffect()

    data object BlockConversationError : ChatSideEffect()

    data object DeleteConversationSuccess : ChatSideEffect()

    data object DeleteConversationError : ChatSideEffect()
}
