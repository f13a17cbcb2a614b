/*
 * Failures from sending a one-click contact: a wrapped Throwable, or a payload-free disabled case.
 */
package com.fenlelia.lantevex.domain.usecase

sealed class OneClickContactSentError {
    class CannotSentOneClickContact(val error: Throwable) : OneClickContactSentError()
    data object OneClickContactMessageDisabled : OneClickContactSentError()
}
