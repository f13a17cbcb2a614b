/*
 * Runtime exception for a failed account deletion that keeps the given throwable as cause and
 * quotes its message.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class DeleteAccountThrowable(throwable: Throwable) :
    RuntimeException("Invalid delete account provided by server side: ${throwable.message}", throwable)
