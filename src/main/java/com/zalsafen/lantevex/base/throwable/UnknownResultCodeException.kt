/*
 * Throwable subclass that only carries the message it is given.
 */
package com.zalsafen.lantevex.base.throwable

class UnknownResultCodeException(message: String) : Throwable(message)
