/*
 * Carries the texts and on/off flags that one demand card shows, as one immutable value.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands.model

/**
 * Equality and copy cover all eight fields, so any changed flag gives a distinct value.
 */
data class DemandCardUiModel(
    val title: String,
    val description: String,
    val frequency: String,
    val buttonText: String,
    val hasNewMatches: Boolean,
    val isPushChannelActive: Boolean,
    val isEmailChannelActive: Boolean,
    val isAlertChannelsFeatureEnabled: Boolean
)
