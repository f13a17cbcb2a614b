/*
 * Carries ready-made display values for one shared favorite card, with no logic of its own.
 */
package com.fenlelia.lantevex.lists.shared.ui.components.model

import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

/**
 * Only droppedPriceAmount may be null; every other field must be supplied.
 */
data class SharedFavoriteCardUiModel(
    val photosCarrousel: CarrouselPhotosPagerUiModel,
    val priceDescription: String,
    val droppedPriceAmount: String?,
    val location: AnnotatedString,
    val location2: String,
    val extras: String,
)
