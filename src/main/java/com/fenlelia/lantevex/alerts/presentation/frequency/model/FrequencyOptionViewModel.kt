/*
 * Immutable row state for one alert-frequency choice, where checked marks the currently selected
 * option.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.model

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency

data class FrequencyOptionViewModel(
    val id: AlertFrequency,
    val title: String,
    val description: String,
    val checked: Boolean,
)
