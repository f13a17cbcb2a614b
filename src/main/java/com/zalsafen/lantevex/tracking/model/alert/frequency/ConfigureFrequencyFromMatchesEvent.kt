/*
 * Builds the frequency-edit click event; only its label sets it apart from the alerts variant.
 */
package com.zalsafen.lantevex.tracking.model.alert.frequency

import com.zalsafen.lantevex.tracking.model.Event

class ConfigureFrequencyFromMatchesEvent : Event(
    name = "Edit Alert Frequency Button Clicked",
    extraProperties = arrayOf("label" to "my_matches_frequency_config")
)
