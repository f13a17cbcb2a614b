/*
 * Screen state holding every frequency option that can be chosen and the one currently chosen,
 * each pairing a domain value with its UI model.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.viewmodel

import com.fenlelia.lantevex.alerts.presentation.frequency.model.AlertFrequencyPresentationModel

data class AlertsFrequencyState(
    val configurations: List<AlertFrequencyPresentationModel>,
    val configurationSelected: AlertFrequencyPresentationModel,
)
