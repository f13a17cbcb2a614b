/*
 * Converts a loosely typed String-to-Any map into an ad display model. It returns null whenever a
 * required key is missing or not a String, or when the price is not a whole number.
 */
package com.fenlelia.lantevex.inbox.ui

import com.zalsafen.lantevex.base.ui.formatter.PriceFormatter

data class AdExtraUiModel(
    val id: String,
    val price: String,
    val description: String,
    val imageUrl: String,
    val linkUrl: String,
)

fun Map<String, Any>.toAdExtraUiModel(): AdExtraUiModel? {
    return try {
        val price = this["price"] as? String
        val id = this["id"] as? String ?: return null
        // The price must parse as an Int; "12.5" makes toInt throw, and the catch below turns that
        // into null.
        val priceFormatted = price?.let { PriceFormatter().map(it.toInt()) + " €" } ?: return null
        val description = this["description"] as? String ?: return null
        val imageUrl = this["imageUrl"] as? String ?: return null
        val linkUrl = this["linkUrl"] as? String ?: return null
        AdExtraUiModel(
            id = id,
            price = priceFormatted,
            description = description,
            imageUrl = imageUrl,
            linkUrl = linkUrl,
        )
    } catch (e: Exception) {
        null
    }
}
