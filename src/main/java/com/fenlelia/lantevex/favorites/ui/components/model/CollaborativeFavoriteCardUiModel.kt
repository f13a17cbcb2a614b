/*
 * Holds the read-only display values for one favorite card in the collaborative variant. It has
 * the same fields as the plain favorite card, plus avatar bubbles, a list of collaborative members
 * and a favorite-icon model.
 */
package com.fenlelia.lantevex.favorites.ui.components.model

import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.card.ui.components.model.AdContactedRowUiModel
import com.fenlelia.lantevex.card.ui.components.model.AvatarsBubblesUiModel
import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.model.CollaborativeFavoriteIconPresentationModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborativeMemberUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

/**
 * Being a data class, it compares instances field by field. The price-drop text and the contacted
 * row may be null. Location is an AnnotatedString, so it can carry styled spans.
 */
data class CollaborativeFavoriteCardUiModel(
    val photosCarrousel: CarrouselPhotosPagerUiModel,
    val priceDescription: String,
    val droppedPriceAmount: String?,
    val location: AnnotatedString,
    val location2: String,
    val extras: String,
    val avatarsBubblesUiModel: AvatarsBubblesUiModel,
    val collaborativeMatchers: List<CollaborativeMemberUiModel>,
    val collaborativeFavoriteIcon: CollaborativeFavoriteIconPresentationModel,
    val adContactedRowUiModel: AdContactedRowUiModel?,
)
