/*
 * Shows the contact bar for a card and routes its callbacks. A favorite click goes to the holder
 * with the favorite id, and a call-phone event goes to the delegate with the call model.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent

internal class ContactBarContent(
    private val model: ContactBarPresentationModel,
    private val holder: PropertyCardAdjacentViewHolder,
    private val delegate: CardBaseDelegate,
) {

    @Composable
    operator fun invoke() {
        // Remembered per holder, so the callback keeps the same instance across recompositions
        // until the holder changes.
        val onFavoriteAddedAfterContact = remember(holder) {
            { favoriteId: String ->
                holder.onFavoriteAddedAfterContact(favoriteId)
            }
        }
        // Remembered per delegate, for the same reason.
        val onShowCallMeBackFeedback = remember(delegate) {
            { presentationModel: CallPhonePresentationModel ->
                delegate.onShowCallMeBackFeedback(
                    presentationModel = presentationModel,
                )
            }
        }
        ContactBarComposeComponent(
            contactBarPresentationModel = model,
            onFavoriteClick = onFavoriteAddedAfterContact,
            onCallPhone = onShowCallMeBackFeedback,
        )
    }
}
