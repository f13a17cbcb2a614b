/*
 * Wraps a throwable in an unchecked exception that failed statistics results carry.
 */
package com.zalsafen.lantevex.myProperties.domain.exceptions

data class InvalidStatisticsException(val throwable: Throwable) : RuntimeException()
