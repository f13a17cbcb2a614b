/*
 * Wraps another Throwable as its cause, so the underlying failure stays inspectable.
 */
package com.zalsafen.lantevex.matches.data.throwable

class SaveMatchedPropertiesThrowable(cause: Throwable) : Throwable(cause)
