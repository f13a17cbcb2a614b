/*
 * Contract for card rows: each holder renders one PropertyEntryViewModel, using the given
 * CardBaseDelegate.
 */
package com.zalsafen.lantevex.propertyCard.view

import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

interface PropertyEntryViewHolder {

    fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    )
}
