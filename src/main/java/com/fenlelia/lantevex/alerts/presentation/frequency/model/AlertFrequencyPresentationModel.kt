/*
 * Pairs a domain alert frequency with the UI model that renders it, so one selection carries both
 * values together.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.model

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.lantevex.alerts.ui.components.frequency.model.AlertFrequencyUiModel

data class AlertFrequencyPresentationModel(
    val frequency: AlertFrequency,
    val uiModel: AlertFrequencyUiModel,
)
