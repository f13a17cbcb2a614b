package com.zalsafen.lantevex.account.exception

/**
 * The default null cause allows the no-argument instantiation that prepareException performs.
 */
internal class UnknownRememberPasswordException(cause: Throwable? = null) : RuntimeException(cause)
