/*
 * Pairs one card action type with its display text.
 */
package com.fenlelia.lantevex.lists.filtered.ui.components.model

data class FilteredCardActionsUiModel(
    val text: String,
    val type: FilteredCardAction
)
