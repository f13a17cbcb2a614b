/*
 * Keeps the failing throwable as a property; the inherited cause stays unset.
 */
package com.fenlelia.lantevex.inbox.domain.exceptions

data class UnblockUserException(val throwable: Throwable) : RuntimeException()
