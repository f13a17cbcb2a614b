/*
 * Marks a failure by its type alone, with no message or cause.
 */
package com.fenlelia.lantevex.alerts.domain.matches.errors

class NoSingleMatchedPropertyDeleteThrowable : Throwable()
