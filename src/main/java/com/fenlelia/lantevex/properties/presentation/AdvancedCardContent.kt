/*
 * Renders one property entry as an advanced card by passing its UI model and the shared favorite
 * state to LantevexAdvancedCard. Every callback is bound to this entry's index and item. The
 * contact and action slots delegate to CardContactButtonsContent and MoreActionsContent. The card
 * and favorite handlers are remembered action objects, so the same instances are reused until an
 * input changes.
 */
package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.LantevexAdvancedCard
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

@Composable
internal fun AdvancedCardContent(
    item: PropertyEntryViewModel,
    isFavoriteState: MutableState<Boolean>,
    onPropertyClick: (Int, ItemPresentationModel) -> Unit,
    index: Int,
    onFavoriteClicked: (Int, FavoriteIconPresentationModel) -> Unit,
    context: Context,
    onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
    onDiscardClicked: (Int) -> Unit,
    onShareClicked: (Int, PropertyIconSharePresentationModel) -> Unit,
) {

    // This cast is a precondition: any entry that is not PropertyCardAdvancedPresentationModel
    // throws ClassCastException here, before anything is drawn.
    val propertyCardAdvancedPresentationModel = (item as PropertyCardAdvancedPresentationModel)
    val propertyCardAdvancedUiModel = propertyCardAdvancedPresentationModel.propertyCardAdvancedUiModel

    // The contact and action buttons are passed as composable slots, so LantevexAdvancedCard
    // decides where they appear; the actions they build are remembered inside each slot.
    val contactButtons: (@Composable () -> Unit) = {
        CardContactButtonsContent(
            item = item,
            context = context,
            onCallPhoneButtonClick = onCallPhoneButtonClick,
            onMessageButtonClick = onMessageButtonClick,
            index = index
        )
    }

    // Only the lambda is created here. MoreActionsContent runs when the card invokes the slot, and
    // it draws nothing if the item has no action-button model.
    val actionsButtons: (@Composable () -> Unit) = {
        MoreActionsContent(item, onDiscardClicked, index, onShareClicked)
    }

    // Keyed on the callback, index and item, so a moved or replaced entry gets a new action
    // object, while unchanged keys reuse the old one.
    val onPropertyClickM = remember(onPropertyClick, index, item) {
        PropertyClickAction(onPropertyClick, index, item)
    }

    // Built the same way as the card action, so a favorite tap reports the current index and item.
    val onFavoriteClickedM = remember(item, onFavoriteClicked, index) {
        FavoriteClickAction(item, onFavoriteClicked, index)
    }
    LantevexAdvancedCard(
        uiModel = propertyCardAdvancedUiModel,
        isFavorite = isFavoriteState,
        contactBar = contactButtons,
        actionButtons = actionsButtons,
        onCardClick = onPropertyClickM,
        onFavoriteClick = onFavoriteClickedM
    )
}
