/*
 * Sealed URL wrapper; Image is its only case and adds a position index.
 */
package com.zalsafen.lantevex.property.ui.model

sealed class MediaUrl(open val url: String) {
    data class Image(override val url: String, val index: Int) : MediaUrl(url)
}
