/*
 * Builds the applied alert-frequency event, reporting the chosen Frequency by its tag under
 * configuration.
 */
package com.zalsafen.lantevex.tracking.model.alert.frequency

import com.zalsafen.lantevex.tracking.model.Event

class ChangeFrequencyEvent(frequency: Frequency) : Event(
    name = "Alert Configuration Applied",
    extraProperties = arrayOf(
        "label" to "alert_frequency_config",
        "configuration" to frequency.tag
    )
) {

    enum class Frequency(val tag: String) {
        /**
         * Immediate maps to the default tag, not an immediate one.
         */
        Immediate("frequency_to_default"),
        Daily("frequency_to_daily")
    }
}
