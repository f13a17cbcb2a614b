/*
 * A Throwable that always carries a message and an underlying cause.
 */
package com.zalsafen.lantevex.base.ui.error

class ReflectionException(
    message: String,
    cause: Throwable
) : Throwable(
    message,
    cause
)
