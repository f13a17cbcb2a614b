package com.zalsafen.lantevex.propertyCard.view.model

/**
 * The header above the results from the zones next to the searched one.
 */
data class PropertyAdjacentHeaderUiModel(
    val title: String
) : PropertiesListHeader
