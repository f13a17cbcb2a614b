/*
 * Carries a basic property card's display values: photo pager model, price, date and two location
 * texts (one styled), feature extras, and boolean flags for favourite, promotion, seal and tag
 * states.
 */
package com.fenlelia.lantevex.properties.ui.components.model

import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.card.ui.components.model.FeatureUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

data class PropertyCardBasicUiModel(
    val photosCarrousel: CarrouselPhotosPagerUiModel,
    val priceDescription: String,
    val droppedPriceAmount: String?,
    val date: String,
    val location: AnnotatedString,
    val location2: String,
    val extras: List<FeatureUiModel>,
    val isFavorite: Boolean,
    val brandingLogo: String?,
    val isNewHome: Boolean,
    val hasPromotionDetails: Boolean,
    val hasQualitySeal: Boolean = false,
    val hasOccupiedTag: Boolean,
    val hasTemporaryRentTag: Boolean,
    val hasBareOwnershipTag: Boolean,
)
