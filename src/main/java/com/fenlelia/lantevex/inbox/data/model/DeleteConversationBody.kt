/*
 * Wraps a list of conversation ID strings in one data-class value.
 */
package com.fenlelia.lantevex.inbox.data.model

data class DeleteConversationBody(
    val conversationIds: List<String>
)
