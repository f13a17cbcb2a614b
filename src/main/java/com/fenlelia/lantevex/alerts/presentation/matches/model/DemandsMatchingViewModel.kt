/*
 * Holds the mapped match rows together with a count and a name, and can pull the property cards
 * back out of the rows.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.model

import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

data class DemandsMatchingViewModel(
    val items: List<PropertyEntryViewModel>,
    val propertiesCount: Int,
    val name: String
){
    /**
     * Skips headers and suggestion rows, keeping property cards in list order.
     */
    fun properties(): List<ItemPresentationModel.Property> =
        items.filterIsInstance<ItemPresentationModel.Property>()
}
