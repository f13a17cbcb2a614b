/*
 * Holds analytics error data: each subclass fixes the event name, for phone insertion or code
 * validation, and carries the caller's error reason, which is also passed to the base constructor.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.trackers

internal sealed class TaggingErrorValues(
    val eventName: String,
    open val errorReason: String,
) {
    data class PhoneInsertion(
        override val errorReason: String,
    ) : TaggingErrorValues(
            eventName = "Phone Insertion Error",
            errorReason = errorReason,
        )

    data class CodeValidation(
        override val errorReason: String,
    ) : TaggingErrorValues(
            eventName = "Phone Validation Code Error",
            errorReason = errorReason,
        )
}
