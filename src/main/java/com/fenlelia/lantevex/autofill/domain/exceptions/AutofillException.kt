/*
 * Wraps a throwable in an unchecked exception that holds it as a property.
 */
package com.fenlelia.lantevex.autofill.domain.exceptions

data class AutofillException(
    val throwable: Throwable,
) : RuntimeException()
