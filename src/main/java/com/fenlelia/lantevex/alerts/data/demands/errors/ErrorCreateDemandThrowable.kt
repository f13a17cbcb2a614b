/*
 * Throwable signalling that creating a demand failed, with a default message.
 */
package com.fenlelia.lantevex.alerts.data.demands.errors

class ErrorCreateDemandThrowable(detailMessage: String = "Error creating demand") : Throwable(detailMessage)
