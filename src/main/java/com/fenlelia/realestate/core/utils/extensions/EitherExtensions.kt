/*
 * Runs assertions on the expected side of an Arrow Either, throwing when the other side is
 * present.
 */
package com.fenlelia.realestate.core.utils.extensions

import arrow.core.Either

/**
 * The default no-op lambda lets callers check only which side is present.
 */
fun <B> Either<*, B>.assertRight(assertions: (B) -> Unit = {}) {
    when (this) {
        is Either.Right -> assertions(this.value)
        is Either.Left -> throw AssertionError("Trying to get the success from an errored result")
    }
}

fun <A> Either<A, *>.assertLeft(assertions: (A) -> Unit = {}) {
    when (this) {
        is Either.Right -> throw RuntimeException("Trying to get the error from an successful result")
        is Either.Left -> assertions(this.value)
    }
}
