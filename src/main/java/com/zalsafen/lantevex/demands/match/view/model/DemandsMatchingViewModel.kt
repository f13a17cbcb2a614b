/*
 * Holds what the matches screen renders: property cards, the total match count and the demand
 * name.
 */
package com.zalsafen.lantevex.demands.match.view.model

import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

data class DemandsMatchingViewModel(
    val items: List<PropertyEntryViewModel>,
    val propertiesCount: Int,
    val name: String
)
