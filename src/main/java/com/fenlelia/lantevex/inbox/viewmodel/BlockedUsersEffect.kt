/*
 * One-shot outcomes of an unblock request, sent by BlockedUsersViewModel through its side-effect
 * channel.
 */
package com.fenlelia.lantevex.inbox.viewmodel

internal sealed class BlockedUsersEffect {

    data object UnblockConversationSuccess : BlockedUsersEffect()

    data object UnblockConversationError : BlockedUsersEffect()

}
