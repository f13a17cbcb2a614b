/*
 * Wraps a consent failure as an unchecked exception whose cause is the original.
 */
package com.fenlelia.lantevex.domain.errors

data class ConsentsError(val throwable: Throwable) : RuntimeException(throwable)
