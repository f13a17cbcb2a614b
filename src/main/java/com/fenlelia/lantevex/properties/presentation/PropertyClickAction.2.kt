package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class PropertyClickAction(
    private val onPropertyClick: (Int, ItemPresentationModel) -> Unit,
    private val index: Int,
    private val item: PropertyEntryViewModel,
) : (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored; every click reports the same index and item.
     */
    override fun invoke(p1: Boolean) {
        onPropertyClick(index, item)
    }
}
