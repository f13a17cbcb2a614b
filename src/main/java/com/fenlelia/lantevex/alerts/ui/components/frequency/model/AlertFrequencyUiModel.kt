/*
 * Holds a display title and description as immutable strings, with value equality and copy from
 * the data class.
 */
package com.fenlelia.lantevex.alerts.ui.components.frequency.model

data class AlertFrequencyUiModel(
    val title: String,
    val description: String,
)
