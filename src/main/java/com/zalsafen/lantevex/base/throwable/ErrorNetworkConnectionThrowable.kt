/*
 * Unchecked exception for a failed connection; overriding cause exposes the wrapped throwable even
 * though none is passed to RuntimeException.
 */
package com.zalsafen.lantevex.base.throwable

class ErrorNetworkConnectionThrowable(override val cause: Throwable? = null) : RuntimeException()
