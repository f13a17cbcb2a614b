/*
 * Gathers the values one filtered card shows: photos, price text, two location strings, extras,
 * favorite flag and action list, plus two nullable parts, the dropped price amount and contacted
 * row.
 */
package com.fenlelia.lantevex.lists.filtered.ui.components.model

import com.fenlelia.lantevex.card.ui.components.model.AdContactedRowUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

data class FilteredCardUiModel(
    val photosCarrousel: CarrouselPhotosPagerUiModel,
    val priceDescription: String,
    val droppedPriceAmount: String?,
    val location: String,
    val location2: String,
    val extras: String,
    val isFavorite: Boolean,
    val actions: List<FilteredCardActionsUiModel>,
    val adContactedRowUiModel: AdContactedRowUiModel?
)
