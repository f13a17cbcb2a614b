/*
 * Wraps an underlying failure as the cause, keeping its stack trace.
 */
package com.fenlelia.lantevex.alerts.data.matches.errors

class SaveMatchedPropertiesThrowable(cause: Throwable) : Throwable(cause)
