/*
 * Holds the entries shown for one demand, with its name and a separate properties count.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.model

import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

data class DemandsMatchingPresentationModel(
    val items: List<PropertyEntryViewModel>,
    val propertiesCount: Int,
    val name: String
)
