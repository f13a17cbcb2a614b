package com.fenlelia.realestate.presentation.viewmodel

/**
 * Error to use in case an error that was not expected.
 * @param message String: The error message.
 * @param cause [Throwable]: The thrown error.
 */
internal class UnexpectedError(message: String, cause: Throwable) : RuntimeException(message, cause)
