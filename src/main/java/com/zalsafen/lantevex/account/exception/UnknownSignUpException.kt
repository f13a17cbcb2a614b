package com.zalsafen.lantevex.account.exception

/**
 * The default cause keeps the no-argument construction used by prepareException working.
 */
internal class UnknownSignUpException(cause: Throwable? = null) : RuntimeException(cause)
