/*
 * Wraps a non-API failure from a ViewModel block, keeping the original as the cause.
 */
package com.zalsafen.lantevex.base.viewmodel

class UnexpectedError(message: String, cause: Throwable) : RuntimeException(message, cause)
