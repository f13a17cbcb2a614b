/*
 * Results a gallery can return: a contact was sent, either alone or with a favorite id.
 */
package com.zalsafen.lantevex.navigation.property

sealed class GalleryResultCallback {
    data object OnContactSent : GalleryResultCallback()
    data class OnContactSentWithFavorite(val favoriteId: String) : GalleryResultCallback()
}
