/*
 * Describes an alerts-frequency list item with an optional top badge, a title, a subtitle and a
 * button label.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class AlertsFrequencyListItemUiModel(
    val topBadge: TopBadge?,
    val title: String,
    val subtitle: String,
    val button: Button
) : PropertyEntryViewModel {

    companion object;

    data class TopBadge(val text: String)
    data class Button(val text: String)
}
