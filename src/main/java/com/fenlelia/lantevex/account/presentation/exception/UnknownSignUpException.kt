/*
 * Tags an unexpected sign-up failure, kept as its cause, in logged traces.
 */
package com.fenlelia.lantevex.account.presentation.exception

class UnknownSignUpException(cause: Throwable? = null) : RuntimeException(cause)
