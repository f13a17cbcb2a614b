/*
 * Function object that reports a card tap to onPropertyClick with the stored index and item.
 */
package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class PropertyClickAction(
    private val onPropertyClick: (
        position: Int, itemPresentationModel: ItemPresentationModel
    ) -> Unit,
    private val index: Int,
    private val item: PropertyEntryViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The Boolean argument is ignored, and item must implement ItemPresentationModel or this
        // cast throws on tap.
        onPropertyClick(index, item as ItemPresentationModel)
    }
}
