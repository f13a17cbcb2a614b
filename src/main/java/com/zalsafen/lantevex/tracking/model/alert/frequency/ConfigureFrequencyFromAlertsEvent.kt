/*
 * Builds the frequency-edit click event, labelled as coming from the alerts list.
 */
package com.zalsafen.lantevex.tracking.model.alert.frequency

import com.zalsafen.lantevex.tracking.model.Event

class ConfigureFrequencyFromAlertsEvent : Event(
    name = "Edit Alert Frequency Button Clicked",
    extraProperties = arrayOf("label" to "my_alerts_frequency_config")
)
