/*
 * Error raised when a saved demand response lacks a usable id.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.throwable

class ErrorCreateDemandThrowable(
    detailMessage: String = "Error creating demand",
) : Throwable(detailMessage)
