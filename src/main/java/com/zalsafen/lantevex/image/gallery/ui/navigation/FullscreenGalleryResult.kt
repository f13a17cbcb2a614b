/*
 * Outcomes FullscreenGalleryRouter hands to its callback: a phone call sent, or a contact sent
 * with a favorite id.
 */
package com.zalsafen.lantevex.image.gallery.ui.navigation

sealed class FullscreenGalleryResult {
    data object OnCallPhoneSent : FullscreenGalleryResult()
    data class OnContactSentWithFavorite(
        val favoriteId: String
    ) : FullscreenGalleryResult()
}
