/*
 * Chooses between two card composables for a property list entry and turns the caller's callbacks
 * into the handlers each card expects. The AYCE path builds its handlers from the small action
 * classes in this package. The recommendation path builds lambdas inline and keeps them with
 * remember. Phone calls are reported with only the contact bar model, while messages, favorites,
 * shares and card clicks also carry the index.
 */
package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.LantevexAYCECard
import com.fenlelia.lantevex.properties.ui.components.LantevexRecommendationCard
import com.fenlelia.lantevex.properties.ui.components.RecommendationCardDisplayMode
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardRecommendationPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Renders one AYCE or recommendation card at list position index; each callback receives this
 * card's index so the caller can tell which list entry fired it. item must be a
 * PropertyCardAYCEPresentationModel or a PropertyCardRecommendationPresentationModel, or the casts
 * throw.
 */
internal class PropertyCardContent(
    private val item: PropertyEntryViewModel,
    private val onPropertyClick: (Int, ItemPresentationModel) -> Unit,
    private val index: Int,
    private val onFavoriteClicked: (Int, FavoriteIconPresentationModel) -> Unit,
    private val context: Context,
    private val onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    private val onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
    private val onDiscardClicked: (position: Int) -> Unit,
    private val onShareClicked: (position: Int, model: PropertyIconSharePresentationModel) -> Unit
) {

    /**
     * The operator form lets a holder of this object render the card simply by calling the
     * instance.
     */
    @Composable
    operator fun invoke() {
        // Only the recommendation type is tested, so every other entry falls through to the AYCE
        // branch and its cast.
        when (item) {
            is PropertyCardRecommendationPresentationModel -> RecommendationContent()
            else -> AyceContent()
        }
    }

    @Composable
    private fun AyceContent() {
        // Throws ClassCastException here when item is neither a recommendation nor an AYCE model.
        val dynamicModel = (item as PropertyCardAYCEPresentationModel).propertyCardAYCEUiModel
        // After the cast above, item is smart-cast, so this line and the lambdas below read the
        // AYCE model directly.
        val isFavorite = item.isFavorite

        // New action objects are created on each recomposition; each one fixes index and item when
        // built and calls back only when tapped.
        LantevexAYCECard(
            uiModel = dynamicModel,
            onCardClick = PropertyClickAction(onPropertyClick, index, item),
            isFavorite = isFavorite,
            onFavoriteClick = FavoriteClickAction(item, onFavoriteClicked, index),
            contactBar = {
                PropertyContactButtons(context, item, onCallPhoneButtonClick, onMessageButtonClick, index)
            },
            // Called from a composable lambda: passed as the slot value itself, the class would be
            // invoked through a function type whose composable form it does not implement.
            actionButtons = {
                PropertyCardMoreActionsContent(item, onDiscardClicked, index, onShareClicked)()
            }
        )
    }

    @Composable
    private fun RecommendationContent() {
        // The cast in the first argument smart-casts item for every lambda built below.
        LantevexRecommendationCard(
            uiModel = (item as PropertyCardRecommendationPresentationModel).propertyRecommendedCardUiModel,
            isFavorite = item.isFavorite,
            mode = RecommendationCardDisplayMode.FullWidth,
            onFavoriteClick = remember(item, onFavoriteClicked, index) {
                {
                    // The favorite model is read at tap time, and because item is a remember key,
                    // a new item yields a new lambda.
                    with(item.favoriteIconPresentationModel) {
                        onFavoriteClicked(index, this)
                    }
                }
            },
            onShareClick = remember(item, onShareClicked, index) {
                {
                    // When the recommendation has no share model, a tap does nothing and
                    // onShareClicked is not called.
                    item.iconSharePresentationModel?.let { onShareClicked(index, it) }
                }
            },
            onCardClick = remember(onPropertyClick, index, item) {
                { onPropertyClick(index, item) }
            },
            contactBar = {
                with(item.contactBarPresentationModel) {
                    // Kept per context and item, so the object is not rebuilt on every
                    // recomposition.
                    val contactDescription = remember(context, item) {
                        RecommendationContactSemantics(context, item)
                    }
                    // Accessibility semantics for the contact button, described with the property location
                    val contactSemantics: SemanticsPropertyReceiver.() -> Unit = remember(context, item) {
                        {
                            // Fills the string resource with the card's location each time this
                            // semantics block is applied.
                            text = AnnotatedString(
                                context.getString(
                                    R.string.contact_button_accessibility_description,
                                    item.propertyRecommendedCardUiModel.location,
                                ),
                            )
                            role = Role.Button
                            // Exposes a click action to accessibility services; the lambda does
                            // nothing and returns false, so the action reports that it was not
                            // handled.
                            onClick { false }
                        }
                    }
                    // Unlike the message handler, the phone handler passes no index, which matches
                    // the callback's signature.
                    val onCallPhoneClick = remember(onCallPhoneButtonClick, item) {
                        {
                            onCallPhoneButtonClick(item.contactBarPresentationModel)
                        }
                    }
                    val onMessageClick = remember(onMessageButtonClick, index, item) {
                        { onMessageButtonClick(index, item.contactBarPresentationModel) }
                    }
                    // The phone button gets the RecommendationContactSemantics object and the
                    // message button gets the location-based lambda above; this is the contact bar
                    // model from the enclosing with.
                    CardContactButtons(
                        contactBarPresentationModel = this,
                        phoneSemantics = contactDescription,
                        messageSemantics = contactSemantics,
                        onClickPhone = onCallPhoneClick,
                        onClickMessage = onMessageClick,
                    )
                }
            },
        )
    }
}
