package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Every valid index yields null, so all items share one content type.
 */
class ItemsIndexedContentTypeLambda(private val items: List<PropertyEntryViewModel>) : Function1<Int, Any?> {
    // Touches the item (bounds check) but uses no content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
