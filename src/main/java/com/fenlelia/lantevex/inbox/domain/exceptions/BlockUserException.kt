/*
 * Keeps the failing throwable as a data property; the exception's cause stays unset.
 */
package com.fenlelia.lantevex.inbox.domain.exceptions

data class BlockUserException(val throwable: Throwable) : RuntimeException()
