/*
 * Exception for a missing location description, optionally wrapping the underlying cause.
 */
package com.zalsafen.lantevex.location.data.datasource.throwable

class NoLocationDescriptionAvailableException(message: String, cause: Throwable? = null) :
    RuntimeException(message, cause)
