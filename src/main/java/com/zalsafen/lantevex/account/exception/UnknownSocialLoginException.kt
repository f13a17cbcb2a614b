package com.zalsafen.lantevex.account.exception

/**
 * A marker type only; prepareException builds it with the original throwable as its cause.
 */
internal class UnknownSocialLoginException(cause: Throwable? = null) : RuntimeException(cause)
