package com.zalsafen.lantevex.base.ui.imageProvider

import android.widget.ImageView
import com.zalsafen.lantevex.base.ui.imageProvider.coil.CustomRequestOptions

interface ImageLoader {

    /**
     * Fetches an image ahead of time without a view, so a later load can be served faster.
     */
    fun loadRemoteImage(path: String, imageView: ImageView, onImageLoaded: (Int, Int) -> Unit = { _, _ -> })

    /**
     * Loads the image as it is (the view's scale type stays), with the given options.
     */
    fun loadRemoteOriginalImage(path: String, imageView: ImageView, options: CustomRequestOptions = CustomRequestOptions())

    fun loadRawImage(imageData: ByteArray, imageView: ImageView)

    fun preloadRemoteImage(path: String)
}
