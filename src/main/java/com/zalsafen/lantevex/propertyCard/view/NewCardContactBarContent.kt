/*
 * Draws the contact bar on an adjacent card. It copies the card's contact bar model with the
 * RecommendedCard display type for every variant, then hands it to ContactBarComposeComponent. Two
 * callbacks go with it: one sends favorites added after a contact to the view holder, and the
 * other sends call-me-back feedback to the card delegate.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.contact.presentation.model.CallPhonePresentationModel
import com.fenlelia.lantevex.contact.presentation.model.ContactBarDisplayType
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.ContactBarComposeComponent
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

private class NewCardContactBarContent(
    private val thisBindNewCard: ItemPresentationModel.Adjacent,
    private val holder: PropertyCardAdjacentViewHolder,
    private val cardBaseDelegate: CardBaseDelegate
) {
    @Composable
    operator fun invoke() {
        // This when is used as an expression with no else branch, so it must cover every subtype,
        // and a new subtype needs its own branch here.
        val contactBarPresentationModel = when (val contactPreviousContactBar = thisBindNewCard.contactBar) {
            is ContactBarPresentationModel.ExternalUrl -> {
                contactPreviousContactBar.copy(
                    displayType = ContactBarDisplayType.RecommendedCard
                )
            }

            is ContactBarPresentationModel.Message -> {
                contactPreviousContactBar.copy(
                    displayType = ContactBarDisplayType.RecommendedCard
                )
            }

            is ContactBarPresentationModel.PhoneAndMessage -> {
                // Only the phone-and-message variant also rewrites tracking, putting the
                // nearby-ads recommender position into a copy of contactTrack.
                contactPreviousContactBar.copy(
                    contactTrack = contactPreviousContactBar.contactTrack.copy(
                        recommenderPosition = RecommenderPosition.NEARBY_ADS.position
                    ),
                    displayType = ContactBarDisplayType.RecommendedCard
                )
            }
        }

        fun onFavoriteAddedAfterContact(favoriteId: String) {
            holder.onFavoriteAddedAfterContact(favoriteId)
        }

        // Keyed on holder, the function reference is rebuilt only when a different holder arrives,
        // so the component gets a stable callback between recompositions.
        val onFavoriteAdded = remember(holder) {
            ::onFavoriteAddedAfterContact
        }

        fun onShowCallMeBackFeedback(callPhonePresentationModel: CallPhonePresentationModel) {
            cardBaseDelegate.onShowCallMeBackFeedback(callPhonePresentationModel)
        }

        val onCallMeBackFeedback = remember(cardBaseDelegate) {
            ::onShowCallMeBackFeedback
        }

        ContactBarComposeComponent(
            contactBarPresentationModel = contactBarPresentationModel,
            onFavoriteAdded = onFavoriteAdded,
            onCallMeBackFeedback = onCallMeBackFeedback
        )
    }
}
