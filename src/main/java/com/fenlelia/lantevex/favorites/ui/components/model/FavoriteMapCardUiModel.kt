/*
 * Immutable display data for one favorite listing card on a map: media URLs, preformatted price
 * and extras text, feature flags, and an optional contacted row.
 */
package com.fenlelia.lantevex.favorites.ui.components.model

import com.fenlelia.lantevex.card.ui.components.model.AdContactedRowUiModel

data class FavoriteMapCardUiModel(
    val mediaUrlList: List<String>,
    val price: String,
    val extras: String,
    val isNewHome: Boolean,
    val hasVideo: Boolean,
    val hasTourVirtual: Boolean,
    val adContactedRowUiModel: AdContactedRowUiModel?
)
