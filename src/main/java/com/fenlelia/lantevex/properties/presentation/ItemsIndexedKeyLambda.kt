/*
 * Supplies the lazy list's key for a position by calling key with the index and the item stored
 * there.
 */
package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

class ItemsIndexedKeyLambda(private val key: (index: Int, item: PropertyEntryViewModel) -> Any?, private val items: List<PropertyEntryViewModel>) : Function1<Int, Any?> {
    override fun invoke(index: Int) = key(index, items[index])
}
