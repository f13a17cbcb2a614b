package com.zalsafen.lantevex.propertyCard.view.model

/**
 * The header that opens each group of an alert's matches (new ads, price drops, ...): its title and
 * the subtitle with the group's count.
 */
data class MatchesHeaderUiModel(
    val title: String,
    val subtitle: String
) : PropertyEntryViewModel
