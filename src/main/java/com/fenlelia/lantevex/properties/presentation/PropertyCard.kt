/*
 * Chooses which card composable draws one entry of a results list by matching the presentation
 * model's runtime type. The entry's position and the list's click callbacks are forwarded
 * unchanged. For four card types a remembered favourite flag is created here and handed to the
 * card content. That flag is keyed on the model's isFavorite, so a model with a different value
 * starts a fresh state. Some card builders return a composable that is invoked with the trailing
 * (), while the others draw directly. The discarded card builds its recover callback from the
 * position.
 */
package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.LantevexDiscardedPropertyCard
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardDiscardedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardRecommendationPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardSuperTopPresentationModel

/**
 * The card of one result, picked by the model's type. Cards that show a favourite icon keep its
 * state, which a new isFavorite from the model replaces. Other entries draw nothing here.
 */
@Composable
internal fun PropertyCard(
    position: Int,
    item: ItemPresentationModel,
    onPropertyClick: (Int, ItemPresentationModel) -> Unit,
    onFavoriteClicked: (Int, FavoriteIconPresentationModel) -> Unit,
    context: Context,
    onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
    onDiscardClicked: (Int) -> Unit,
    onShareClicked: (Int, PropertyIconSharePresentationModel) -> Unit,
    onRecoverClick: (Int) -> Unit,
) {
    // The first matching branch wins. AYCE and recommendation models share one card that gets no
    // remembered favourite state.
    when (item) {
        is PropertyCardAYCEPresentationModel, is PropertyCardRecommendationPresentationModel ->
            PropertyCardContent(
                item, onPropertyClick, position, onFavoriteClicked, context,
                onCallPhoneButtonClick, onMessageButtonClick, onDiscardClicked, onShareClicked
            )()

        is PropertyCardAdvancedPresentationModel -> {
            // Say a model arrives with isFavorite false: the state starts false. If the state is
            // then set to true while the model still says false, the key is unchanged and the true
            // value survives recompositions. A later model with isFavorite true changes the key
            // and recreates the state from the model.
            val isFavorite = remember(item.isFavorite) { mutableStateOf(item.isFavorite) }
            AdvancedCardContent(
                item, isFavorite, onPropertyClick, position, onFavoriteClicked, context,
                onCallPhoneButtonClick, onMessageButtonClick, onDiscardClicked, onShareClicked
            )
        }

        is PropertyCardBasicPresentationModel -> {
            // Keyed the same way as the advanced card, but here the builder's returned composable
            // is invoked.
            val isFavorite = remember(item.isFavorite) { mutableStateOf(item.isFavorite) }
            PropertyCardBasicItem(
                item, isFavorite, onPropertyClick, position, onFavoriteClicked, context,
                onCallPhoneButtonClick, onMessageButtonClick, onDiscardClicked, onShareClicked
            )()
        }

        is PropertyCardPremiumPresentationModel -> {
            // Same keyed favourite state; this content is called directly, not invoked as a
            // returned composable.
            val isFavorite = remember(item.isFavorite) { mutableStateOf(item.isFavorite) }
            PropertyCardItemContent(
                item, isFavorite, onPropertyClick, position, onFavoriteClicked, context,
                onCallPhoneButtonClick, onMessageButtonClick, onDiscardClicked, onShareClicked
            )
        }

        is PropertyCardSuperTopPresentationModel -> {
            // Same keyed favourite state; the returned composable is invoked, as for the basic
            // card.
            val isFavorite = remember(item.isFavorite) { mutableStateOf(item.isFavorite) }
            SuperTopCardContent(
                item, isFavorite, onPropertyClick, position, onFavoriteClicked, context,
                onCallPhoneButtonClick, onMessageButtonClick, onDiscardClicked, onShareClicked
            )()
        }

        is PropertyCardDiscardedPresentationModel -> LantevexDiscardedPropertyCard(
            photoUrl = item.propertyCardDiscardedUiModel.photoUrl,
            title = item.propertyCardDiscardedUiModel.title,
            subtitle = item.propertyCardDiscardedUiModel.subtitle,
            onRecoverClick = remember(onRecoverClick, position) { { onRecoverClick(position) } },
        )

        else -> Unit
    }
}
