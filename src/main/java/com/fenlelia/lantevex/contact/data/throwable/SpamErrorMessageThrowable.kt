package com.fenlelia.lantevex.contact.data.throwable

/**
 * Spam error message Throwable
 *
 */
class SpamErrorMessageThrowable : RuntimeException()
