/*
 * Holds media URLs, price and extras strings, three boolean flags, and a contacted-row model that
 * may be null.
 */
package com.fenlelia.lantevex.card.ui.components.model

data class MapCardUiModel(
    val mediaUrlList: List<String>,
    val price: String,
    val extras: String,
    val isNewHome: Boolean,
    val hasVideo: Boolean,
    val hasTourVirtual: Boolean,
    val adContactedRowUiModel: AdContactedRowUiModel?
)
