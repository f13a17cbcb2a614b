package com.fenlelia.messaging.core.conversation.data.model.exceptions

/**
 * The failure of blocking a user; the error that caused it is its cause, so ErrorResolver finds both.
 */
class BlockUserException(cause: Throwable) : Exception(cause)
