/*
 * Exception type carrying only a message, thrown when no location can be obtained.
 */
package com.zalsafen.lantevex.location.data.datasource.throwable

class NoLocationAvailableException(message: String) : RuntimeException(message)
