/*
 * Shows one zoomable image from a URL in a BigImageView and controls how it loads. The constructor
 * sets up the progress indicator, tap-to-retry and a load callback once. bind stores the URL and
 * starts loading, so rebind, which reuses the stored URL, can only follow bind. clear releases the
 * decoded image from the subsampling view, and hasNoImage lets the adapter detect that state and
 * call rebind.
 */
package com.oblera.spain.prado.adapter.glide

import android.net.Uri
import android.view.View
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.indicator.ProgressIndicator
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.ImageViewFactory
import com.oblera.spain.prado.PradoProgressIndicatorProviderHolder
import com.oblera.spain.prado.R
import com.oblera.spain.prado.adapter.GalleryViewHolder
import com.oblera.spain.prado.imageprovider.ImageProvider
import java.io.File

class GlideGalleryViewHolder(itemView: View) : GalleryViewHolder(itemView) {

    private val itemImage: BigImageView = itemView.findViewById(R.id.itemImage)
    private lateinit var imageUrl: String

    init {
        // Progress indicator.
        val progressIndicator: ProgressIndicator? = PradoProgressIndicatorProviderHolder.provide()

        // The provider's result is declared nullable, so the indicator is set only when one is
        // supplied.
        @Suppress("UnnecessaryNotNullCheck")
        if (progressIndicator != null) itemImage.setProgressIndicator(progressIndicator)
        itemImage.setTapToRetry(true)
        itemImage.setImageViewFactory(
            ImageViewFactory())
        itemImage.setImageLoaderCallback(object : ImageLoaderCallbackAdapter() {
            override fun onSuccess(file: File?) {
                // Runs after each successful load; if no subsampling view exists yet, the ?. skips
                // it.
                itemImage.ssiv?.setMinimumDpi(80)
            }
        })
    }

    fun bind(imageProvider: ImageProvider, imageUrl: String) {
        this.imageUrl = imageUrl
        itemImage.showImage(Uri.parse(imageUrl))
    }

    fun rebind() {
        itemImage.showImage(Uri.parse(imageUrl))
    }

    fun clear() {
        itemImage.ssiv?.recycle()
    }

    fun prefetch(imageUrl: String) =  BigImageViewer.prefetch(Uri.parse(imageUrl))

    /**
     * True when the subsampling view is absent or holds no image, as after clear.
     */
    fun hasNoImage() = itemImage.ssiv == null || !itemImage.ssiv.hasImage()

    /**
     * Gives an empty body for every callback, so a subclass overrides only what it needs, as the
     * init block does with onSuccess.
     */
    private open class ImageLoaderCallbackAdapter : ImageLoader.Callback {
        override fun onCacheHit(image: Int, file: File?) {
        }

        override fun onCacheMiss(image: Int, file: File?) {
        }

        override fun onStart() {
        }

        override fun onProgress(progress: Int) {
        }

        override fun onFinish() {
        }

        override fun onSuccess(file: File?) {
        }

        override fun onFail(error: Exception?) {
        }
    }
}
