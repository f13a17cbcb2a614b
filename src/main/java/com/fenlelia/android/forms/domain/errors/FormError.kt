/*
 * Wraps any throwable as an unchecked exception that carries it as its cause.
 */
package com.fenlelia.android.forms.domain.errors

data class FormError(
        val throwable: Throwable
) : RuntimeException(throwable)
