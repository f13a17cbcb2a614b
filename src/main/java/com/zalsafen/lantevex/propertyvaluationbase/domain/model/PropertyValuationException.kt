/*
 * Throwable carrying an optional message for property valuation failures.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

/**
 * Subclasses Throwable directly, so handlers catching only Exception will not catch it.
 */
class PropertyValuationException(message: String?) : Throwable(message)
