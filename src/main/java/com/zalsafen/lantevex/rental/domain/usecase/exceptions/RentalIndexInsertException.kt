/*
 * Wraps a failed rental index form submission and keeps the original cause.
 */
package com.zalsafen.lantevex.rental.domain.usecase.exceptions

class RentalIndexInsertException(cause: Throwable) : Throwable(cause)
