/*
 * Renders one basic property card as a composable function object. It casts the entry to its basic
 * model and builds remembered handlers for opening and favoriting the item. It then passes these,
 * the shared favorite state and two content slots to LantevexBasicCard. Both slots get the same
 * item and index, so every callback reports the same index.
 */
package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.LantevexBasicCard
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class PropertyCardBasicItem(
    private val item: PropertyEntryViewModel,
    private val isFavoriteState: MutableState<Boolean>,
    private val onPropertyClick: (Int, ItemPresentationModel) -> Unit,
    private val index: Int,
    private val onFavoriteClicked: (Int, FavoriteIconPresentationModel) -> Unit,
    private val context: Context,
    private val onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    private val onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
    private val onDiscardClicked: (Int) -> Unit,
    private val onShareClicked: (Int, PropertyIconSharePresentationModel) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The cast throws ClassCastException for any other entry type, so callers must route only
        // PropertyCardBasicPresentationModel entries here.
        val itemBasic = (item as PropertyCardBasicPresentationModel).propertyCardBasicUiModel
        // Keyed on everything it captures, so recompositions reuse one PropertyClickAction and a new
        // one is built only when callback, index or item changes.
        val onClick = remember(key1 = onPropertyClick, key2 = index, key3 = item) {
            PropertyClickAction(onPropertyClick, index, item)
        }
        // remember compares keys by equality, so a new but equal item keeps the existing action.
        val onFavoriteClick = remember(key1 = item, key2 = onFavoriteClicked, key3 = index) {
            FavoriteClickAction(item, onFavoriteClicked, index)
        }

        // Arguments are positional, so their order must match LantevexBasicCard's parameters.
        LantevexBasicCard(
            itemBasic,
            isFavoriteState,
            { ContactButtonsContent(item, context, onCallPhoneButtonClick, onMessageButtonClick, index) },
            { MoreActionsContent(item, onDiscardClicked, index, onShareClicked) },
            onClick,
            onFavoriteClick
        )
    }
}
