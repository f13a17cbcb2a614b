/*
 * Being sealed, a when over these results can cover each case without an else branch; only
 * OnContactSentWithFavorite and SingleAssignation carry data, a favorite id and a list name.
 */
package com.zalsafen.lantevex.image.gallery.ui.navigation

/**
 * Outcomes the mosaic gallery gets back from the screens its router opens.
 */
sealed class MosaicGalleryResult {
    data object OnContactSent : MosaicGalleryResult()
    data object OnCallPhoneSent : MosaicGalleryResult()
    data class OnContactSentWithFavorite(
        val favoriteId: String
    ) : MosaicGalleryResult()
    data object EmptyAssignation : MosaicGalleryResult()
    data class SingleAssignation(
        val listName: String
    ) : MosaicGalleryResult()
    data object MultipleAssignation : MosaicGalleryResult()
    data object LoginSuccessAfterFavorite : MosaicGalleryResult()
}
