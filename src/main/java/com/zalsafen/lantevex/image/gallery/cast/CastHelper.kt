/*
 * Contract for sending gallery photos to a Cast device and checking whether a session is
 * connected.
 */
package com.zalsafen.lantevex.image.gallery.cast

interface CastHelper {
    fun castPhotos(imageUrls: List<String>, currentIndex: Int)
    fun castPhotoAt(index: Int)
    fun isCasting(): Boolean
}
