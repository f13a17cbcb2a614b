package com.fenlelia.messaging.core.conversation.data.model.exceptions

/**
 * The failure of unblocking a user; the error that caused it is its cause, so ErrorResolver finds both.
 */
class UnblockUserException(cause: Throwable) : Exception(cause)
