package com.fenlelia.lantevex.contact.data.throwable

/**
 * Exceeded daily limit of sent email throwable
 *
 */
class ExceededDailyLimitOfSentEmailThrowable : RuntimeException()
