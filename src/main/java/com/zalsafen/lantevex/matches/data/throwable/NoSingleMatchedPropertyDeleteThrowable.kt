/*
 * Declares a bare Throwable with no message or cause, identified by type alone.
 */
package com.zalsafen.lantevex.matches.data.throwable

class NoSingleMatchedPropertyDeleteThrowable : Throwable()
