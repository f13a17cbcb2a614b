package com.zalsafen.lantevex.account.exception

/**
 * Needs a no-argument form, because prepareException instantiates it without passing a cause.
 */
internal class UnknownSignInException(cause: Throwable? = null) : RuntimeException(cause)
