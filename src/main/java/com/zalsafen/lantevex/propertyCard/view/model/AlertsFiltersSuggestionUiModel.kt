/*
 * A list entry whose only state is whether the alerts-filters suggestion is shown.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class AlertsFiltersSuggestionUiModel(
    val isVisible: Boolean
): PropertyEntryViewModel
