/*
 * One property info row, pairing an Int icon resource with its display text.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailItemPropertyInfoUiModel(
    val iconResource: Int,
    val text: String
)
