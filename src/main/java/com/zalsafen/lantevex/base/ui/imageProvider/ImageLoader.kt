package com.zalsafen.lantevex.base.ui.imageProvider

import android.widget.ImageView

interface ImageLoader {

    /**
     * Fetches an image ahead of time without a view, so a later load can be served faster.
     */
    fun loadRemoteImage(path: String, imageView: ImageView, onImageLoaded: (Int, Int) -> Unit = { _, _ -> })

    fun loadRawImage(imageData: ByteArray, imageView: ImageView)

    fun preloadRemoteImage(path: String)
}
