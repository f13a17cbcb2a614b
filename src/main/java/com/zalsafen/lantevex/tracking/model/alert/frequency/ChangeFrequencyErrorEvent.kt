/*
 * Builds an alert-configuration error event for the alert frequency form, carrying the given
 * reason unchanged.
 */
package com.zalsafen.lantevex.tracking.model.alert.frequency

import com.zalsafen.lantevex.tracking.model.Event

class ChangeFrequencyErrorEvent(reason: String) : Event(
    name = "Alert Configuration Error",
    extraProperties = arrayOf(
        "form_name" to "alert_frequency_config",
        "error_reason" to reason
    )
)
