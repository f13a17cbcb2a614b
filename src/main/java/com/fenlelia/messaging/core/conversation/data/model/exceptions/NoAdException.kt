package com.fenlelia.messaging.core.conversation.data.model.exceptions

/**
 * The conversation's ad is no longer there (the item is then marked not available).
 */
class NoAdException : Exception()
