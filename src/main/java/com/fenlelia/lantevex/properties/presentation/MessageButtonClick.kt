/*
 * Stores a message-button callback together with a fixed list index and item, and acts as a
 * no-argument function that calls that callback with both when invoked.
 */
package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardSuperTopPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class MessageButtonClick(private val onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
                                  private val index: Int,
                                  private val item: PropertyEntryViewModel) : () -> Unit {

    override fun invoke() {
        // The cast runs on each invoke, so an item that is not
        // PropertyCardSuperTopPresentationModel throws ClassCastException at click time.
        onMessageButtonClick(index, (item as PropertyCardSuperTopPresentationModel).contactBarPresentationModel)
    }
}
