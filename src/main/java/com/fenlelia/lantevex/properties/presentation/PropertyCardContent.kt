package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.LantevexAYCECard
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Renders one AYCE card at list position index. item must be a PropertyCardAYCEPresentationModel,
 * or the casts in invoke throw.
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
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val dynamicModel = (item as PropertyCardAYCEPresentationModel).propertyCardAYCEUiModel
        val isFavorite = (item as PropertyCardAYCEPresentationModel).isFavorite

        // Each callback wrapper captures the same index. Property, favorite, contact, discard and
        // share events therefore all report this card's position to their handlers.
        LantevexAYCECard(
            dynamicModel = dynamicModel,
            onPropertyClick = PropertyClickAction(onPropertyClick, index, item),
            isFavorite = isFavorite,
            onFavoriteClicked = FavoriteClickAction(item, onFavoriteClicked, index),
            footerContent = PropertyCardFooterContent(
                item, context, onCallPhoneButtonClick, onMessageButtonClick, index
            ),
            moreActionsContent = PropertyCardMoreActionsContent(
                item, onDiscardClicked, index, onShareClicked
            )
        )
    }


}
