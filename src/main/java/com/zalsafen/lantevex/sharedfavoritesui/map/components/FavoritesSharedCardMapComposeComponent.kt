/*
 * Shows one property on the shared favorites map as a map card. It copies the fields the card
 * needs from PropertyItemMapViewModel into a MapCardUiModel. It also wires the card click and the
 * phone and message buttons to the caller's callbacks, which receive the property's key or its
 * contact bar.
 */
package com.zalsafen.lantevex.sharedfavoritesui.map.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.card.ui.components.LantevexMapCard
import com.fenlelia.lantevex.card.ui.components.model.MapCardUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel

/**
 * Holds no state of its own: each callback gets data from the propertyItemMapViewModel passed when
 * the card is composed.
 */
@Composable
fun FavoritesSharedCardMapComposeComponent(
    propertyItemMapViewModel: PropertyItemMapViewModel,
    onPropertyClick: (PropertyKeyPresentationModel) -> Unit,
    onClickMessageButton: (ContactBarPresentationModel) -> Unit,
    onClickPhoneButton: (ContactBarPresentationModel) -> Unit,
) {
    // Only MediaUrl.Image entries become gallery URLs. The card is a new home when any product
    // label is Development, and null labels give false. The phone and message buttons both pass
    // the same contactBar they were drawn from.
    LantevexMapCard(
        uiModel = MapCardUiModel(
            mediaUrlList = propertyItemMapViewModel.mediaList.filterIsInstance<MediaUrl.Image>().map { it.url },
            price = propertyItemMapViewModel.price,
            extras = propertyItemMapViewModel.description,
            isNewHome = propertyItemMapViewModel.products
                .labels
                ?.any { it == ProductsViewModel.Label.Development }?: false,
            hasVideo = propertyItemMapViewModel.hasVideo,
            hasTourVirtual = propertyItemMapViewModel.hasTourVirtual,
            adContactedRowUiModel = propertyItemMapViewModel.adContactedRowUiModel
        ),
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 4.dp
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
        onCardClick = {
            onPropertyClick(propertyItemMapViewModel.propertyKey)
        }
    )
}
