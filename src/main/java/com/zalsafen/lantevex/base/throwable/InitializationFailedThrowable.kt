/*
 * Checked exception that wraps a failed initialization with its message and cause.
 */
package com.zalsafen.lantevex.base.throwable

class InitializationFailedThrowable(message: String?, throwable: Throwable?) :
    Exception(message, throwable)
