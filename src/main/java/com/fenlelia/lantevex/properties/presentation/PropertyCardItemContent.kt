/*
 * Renders one premium property card in a list by giving LantevexPremiumCard the item's premium UI
 * model, the shared favorite state, and composable slots for the contact bar and the more-actions
 * menu. Every slot and click lambda closes over the same item and index, so each callback reports
 * this card's list position. The item must be a PropertyCardPremiumPresentationModel.
 */
package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.LantevexPremiumCard
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.ui.MoreActionsIconButtonCardComponent

@Composable
fun PropertyCardItemContent(
    item: PropertyEntryViewModel,
    isFavoriteState: MutableState<Boolean>,
    onPropertyClick: (Int, ItemPresentationModel) -> Unit,
    index: Int,
    onFavoriteClicked: (Int, FavoriteIconPresentationModel) -> Unit,
    context: Context,
    onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
    onDiscardClicked: (Int) -> Unit,
    onShareClicked: (Int, PropertyIconSharePresentationModel) -> Unit
) {
    // This cast runs on every composition, and any other PropertyEntryViewModel throws
    // ClassCastException here.
    val propertyCardPremium =
        item as PropertyCardPremiumPresentationModel

    val content = @Composable {
        // The trailing () calls whatever PropertyCardContactButtons returns, inside this slot.
        PropertyCardContactButtons(
            item = item,
            context = context,
            onCallPhoneButtonClick = onCallPhoneButtonClick,
            index = index,
            onMessageButtonClick = onMessageButtonClick
        )()
    }

    val moreActionsContent: @Composable () -> Unit = @Composable {
        val uiModel =item.actionButtonsUiModel
        // When actionButtonsUiModel is null, the slot emits nothing and no more-actions button is
        // shown.
        uiModel?.let {
            // The remember keys rebuild the click objects only when the callback, the index or
            // (for share) uiModel changes, so recompositions reuse the same instances.
            val discardAction = remember(onDiscardClicked, index) {
                DiscardClick(onDiscardClicked, index)
            }
            val shareAction = remember(onShareClicked, index, uiModel) {
                ShareClick(onShareClicked, index, uiModel)
            }

            MoreActionsIconButtonCardComponent(
                uiModel = uiModel,
                onDiscardClick = discardAction,
                onShareClick = shareAction,
            )
        }
    }

    // The Boolean from the card is ignored, and every click reports this index and item.
    val onClickProperty: (Boolean) -> Unit = {
        onPropertyClick(
            index,
            item
        )
    }

    val onFavoriteCLick = {
        onFavoriteClicked(
            index,
            item.favoriteIconPresentationModel
        )
    }


    LantevexPremiumCard(
        uiModel = propertyCardPremium.propertyCardPremiumUiModel,
        isFavorite = isFavoriteState,
        contactBar = content,
        actionButtons = moreActionsContent,
        onCardClick = onClickProperty,
        onFavoriteClick = onFavoriteCLick
    )

}
