/*
 * Wraps a takeout failure as an unchecked exception whose cause is the original.
 */
package com.fenlelia.lantevex.domain.errors

data class TakeoutError(val throwable: Throwable) : RuntimeException(throwable)
