package com.fenlelia.messaging.core.conversation.data.model.exceptions

/**
 * The failure of deleting a conversation; the error that caused it is its cause, so ErrorResolver finds both.
 */
class DeleteConversationException(cause: Throwable) : Exception(cause)
