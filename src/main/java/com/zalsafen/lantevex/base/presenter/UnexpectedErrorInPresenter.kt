/*
 * Runtime exception that keeps the caught throwable as its cause, so both stack traces survive.
 */
package com.zalsafen.lantevex.base.presenter

class UnexpectedErrorInPresenter(
    message: String,
    cause: Throwable
) : RuntimeException(message, cause)
