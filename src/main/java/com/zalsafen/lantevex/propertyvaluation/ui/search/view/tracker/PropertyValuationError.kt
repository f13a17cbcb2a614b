/*
 * Analytics event for a property valuation form error; the caller's reason is sent unchanged under
 * "error_reason", and the channel is always "property_valuation".
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker

import com.zalsafen.lantevex.tracking.model.Event
import java.util.Locale

internal class PropertyValuationError(errorReason: String) : Event(
    name = "Property Valuation Error",
    arrayOf(
        "channel" to "PROPERTY_VALUATION".lowercase(Locale.ROOT),
        "form_name" to "property_valuation_form",
        "error_reason" to errorReason
    )
)
