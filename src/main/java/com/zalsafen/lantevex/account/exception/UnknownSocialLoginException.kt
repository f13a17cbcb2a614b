package com.zalsafen.lantevex.account.exception

/**
 * A marker type only; prepareException constructs it without a cause.
 */
internal class UnknownSocialLoginException(cause: Throwable? = null) : RuntimeException(cause)
