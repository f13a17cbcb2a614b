/*
 * Throwable raised when a saved search cannot be created; the message has a default.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.throwable

class ErrorNoMinLocationDemandThrowable(
    message: String = "Saved Search cannot been created"
) : Throwable(message)
