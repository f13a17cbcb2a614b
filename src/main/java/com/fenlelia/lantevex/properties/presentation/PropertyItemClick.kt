/*
 * Adapts a property tap into a (Boolean) -> Unit callable that reports the entry's index and item.
 */
package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

class PropertyItemClick(
    private val onPropertyClick: (Int, ItemPresentationModel) -> Unit,
    private val index: Int,
    private val item: PropertyEntryViewModel,
) : (Boolean) -> Unit {

    /**
     * The selected flag is ignored, so every call forwards the same index and item. The cast
     * throws for entries that are not ItemPresentationModel.
     */
    override fun invoke(selected: Boolean) {
        onPropertyClick(index, item as ItemPresentationModel)
    }
}
