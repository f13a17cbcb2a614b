/*
 * Draws one favorited property as a map card whose content, contact buttons and action icons all
 * come from a PropertyItemMapViewModel. Every click goes out through the caller's callbacks
 * instead of being handled here, and the card keeps no state of its own.
 */
package com.zalsafen.lantevex.favorites.ui.map.view.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.card.ui.components.LantevexMapCard
import com.fenlelia.lantevex.card.ui.components.model.MapCardUiModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.map.view.compose.model.PropertyAction
import com.zalsafen.lantevex.map.view.compose.model.PropertyActions
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel

/**
 * actions decides which secondary icons appear and in what order. Each click lambda passes back
 * data from the same view model the card was drawn from, such as the contactBar shown on the
 * buttons.
 */
@Composable
fun FavoritesCardMapComposeComponent(
    propertyItemMapViewModel: PropertyItemMapViewModel,
    actions: List<PropertyActions>,
    onPropertyClick: (PropertyKeyPresentationModel) -> Unit,
    onPropertyActionClick: (PropertyAction) -> Unit,
    onClickMessageButton: (ContactBarPresentationModel) -> Unit,
    onClickPhoneButton: (ContactBarPresentationModel) -> Unit
) {
    // The card is marked as a new home when any product label is Development; other labels do not
    // affect isNewHome.
    val hasDevelopment = propertyItemMapViewModel.products.labels.any { it == ProductsViewModel.Label.Development }
    // Only MediaUrl.Image entries are mapped to URLs for the card's media list, so other media
    // kinds are left out. The padding of 16dp at the sides and 4dp below has no top part.
    LantevexMapCard(
        modifier = Modifier.padding(
            start = 16.dp, end = 16.dp, bottom = 4.dp
        ),
        uiModel = MapCardUiModel(
            mediaUrlList = propertyItemMapViewModel.mediaList.filterIsInstance<MediaUrl.Image>().map { it.url },
            price = propertyItemMapViewModel.price,
            extras = propertyItemMapViewModel.description,
            isNewHome = hasDevelopment,
            hasVideo = propertyItemMapViewModel.hasVideo,
            hasTourVirtual = propertyItemMapViewModel.hasTourVirtual,
            adContactedRowUiModel = propertyItemMapViewModel.adContactedRowUiModel,
        ),
        contactBar = {
            CardContactButtons(
                contactBarPresentationModel = propertyItemMapViewModel.contactBar,
                onClickPhone = {
                    onClickPhoneButton(propertyItemMapViewModel.contactBar)
                },
                onClickMessage = {
                    onClickMessageButton(propertyItemMapViewModel.contactBar)
                }
            )
        },
        secondaryBar = {
            actions.forEach { action ->
                when (action) {
                    // Discard is accepted in actions but draws nothing on this card.
                    PropertyActions.Discard -> {
                        // NOOP
                    }
                    PropertyActions.Share -> {
                        val shareIcon = propertyItemMapViewModel.shareIcon
                        // The share button appears only when shareIcon is non-null. The local val
                        // lets the click lambda build PropertyAction.Share from the smart-cast
                        // value.
                        if (shareIcon != null) {
                            LantevexButtons.CompactOnlyIconButton(
                                icon = R.drawable.ic_share_android,
                                onClick = {
                                    onPropertyActionClick(
                                        PropertyAction.Share(shareIcon)
                                    )
                                }
                            )
                        }
                    }
                    // The checked state mirrors favoriteIcon.isSelected. A click sends the current
                    // favoriteIcon unchanged, so the toggle itself happens in the callback's
                    // handler.
                    PropertyActions.Favorite -> LantevexFavoriteIcon(
                        isChecked = propertyItemMapViewModel.favoriteIcon.isSelected,
                        onClick = {
                            onPropertyActionClick(
                                PropertyAction.Favorite(
                                    propertyItemMapViewModel.favoriteIcon
                                )
                            )
                        }
                    )
                }
            }
        },
        onCardClick = {
            onPropertyClick(propertyItemMapViewModel.propertyKey)
        },
    )
}
