package com.fenlelia.realestate.imagepicker.domain.model

/**
 * A folder of assets; its cover is the first asset and counts the number it holds.
 */
data class AssetDirectory(
    val directory: String,
    val assets: List<AssetInfo>,
    val cover: String? = assets.firstOrNull()?.uriString,
    val counts: Int = assets.size,
)
