/*
 * Adapts the ImageLoader interface to Coil. Each load method builds an ImageRequest for its source
 * and view, applies CustomRequestOptions through applyCoilRequestOptions, and enqueues it on
 * Coil's loader for the view's context. Loads that take no options share one default options
 * instance. Preloading copies the injected request template and sets no target, so its result is
 * shown in no view.
 */
package com.zalsafen.lantevex.base.ui.imageProvider.coil

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.baseui.R

class CoilImageLoader(
    private val imageRequest: ImageRequest
) : ImageLoader {

    private val customRequestOptions = CustomRequestOptions()

    override fun loadRemoteImage(path: String, imageView: ImageView, onImageLoaded: (Int, Int) -> Unit) {
        // An empty path shows the fallback illustration directly and never reaches Coil, so
        // onImageLoaded is not called.
        if (path.isEmpty()) {
            imageView.setImageResource(R.drawable.illustration_without_photo)
            return
        }

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val imageLoader = Coil.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context)
            .data(path)
            .target(imageView)
            .listener(onSuccess = { _, _ -> onImageLoaded(imageView.width, imageView.height) })

        builder.applyCoilRequestOptions(customRequestOptions)
        imageLoader.enqueue(builder.build())
    }

    /**
     * Unlike loadRemoteImage, this keeps the view's scale type and sends an empty path on to Coil
     * with the caller's options.
     */
    override fun loadRemoteOriginalImage(path: String, imageView: ImageView, options: CustomRequestOptions) {
        val builder = ImageRequest.Builder(imageView.context)
            .data(path)
            .target(imageView)

        builder.applyCoilRequestOptions(options)
        Coil.imageLoader(imageView.context).enqueue(builder.build())
    }

    override fun loadRawImage(imageData: ByteArray, imageView: ImageView) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context)
            .data(imageData)
            .target(imageView)

        builder.applyCoilRequestOptions(customRequestOptions)
        imageLoader.enqueue(builder.build())
    }

    override fun preloadRemoteImage(path: String) {
        if (path.isEmpty()) {
            return
        }

        // newBuilder keeps the template's settings and context and replaces only the data.
        val request = imageRequest.newBuilder()
            .data(path)
            .build()
        Coil.imageLoader(imageRequest.context).enqueue(request)
    }
}
