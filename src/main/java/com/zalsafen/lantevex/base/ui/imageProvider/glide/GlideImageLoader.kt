/*
 * Implements ImageLoader on a Glide RequestManager, and the injected RequestOptions go into each
 * Glide request that is bound to a view. For a thumbnail with an empty path, the view shows the
 * without-photo drawable. Otherwise Glide loads a cross-faded, center-cropped image with a
 * quarter-size thumbnail, and its listener passes the target's size back to the caller. Full-size
 * and raw-byte loads use the same shared options, and preloading only downloads the source into
 * Glide's cache.
 */
package com.zalsafen.lantevex.base.ui.imageProvider.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.baseui.R

class GlideImageLoader(
    private val imageRequest: RequestManager,
    private val requestOptions: RequestOptions
) : ImageLoader {

    override fun loadRemoteImage(path: String, imageView: ImageView, onImageLoaded: (Int, Int) -> Unit) {
        // An empty path never reaches Glide, so onImageLoaded is not called in that case.
        if (path.isEmpty()) {
            imageView.setImageResource(R.drawable.illustration_without_photo)
            return
        }
        // thumbnail(0.25f) shows a quarter-resolution version first while the full image is still
        // loading.
        imageRequest
            .load(path)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .thumbnail(0.25f)
            .centerCrop()
            .addListener(object : RequestListenerAdapter() {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // getSize may call back later, once the target knows its dimensions, so the
                    // caller gets the target's size rather than the drawable's intrinsic size.
                    target.getSize { width, height ->
                        onImageLoaded(width, height)
                    }
                    // The adapter returns false, which lets Glide go on and set the drawable on
                    // the view.
                    return super.onResourceReady(resource, model, target, dataSource, isFirstResource)
                }
            }).into(imageView)
    }

    override fun loadRemoteOriginalImage(path: String, imageView: ImageView, options: RequestOptions?) {
        imageRequest
            .load(path)
            .apply(requestOptions)
            .apply(options ?: RequestOptions.centerCropTransform())
            .into(imageView)
    }

    override fun loadRawImage(imageData: ByteArray, imageView: ImageView) {
        imageRequest
            .load(imageData)
            .apply(requestOptions)
            .into(imageView)
    }

    override fun preloadRemoteImage(path: String, width: Int, height: Int) {
        // downloadOnly fetches the source into Glide's cache with no view involved, and the
        // returned future is not kept.
        if (path.isEmpty()) return
        imageRequest
            .downloadOnly()
            .load(path)
            .submit(width, height)
    }
}
