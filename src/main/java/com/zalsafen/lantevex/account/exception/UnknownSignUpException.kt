package com.zalsafen.lantevex.account.exception

/**
 * prepareException builds it with the original throwable as its cause.
 */
internal class UnknownSignUpException(cause: Throwable? = null) : RuntimeException(cause)
