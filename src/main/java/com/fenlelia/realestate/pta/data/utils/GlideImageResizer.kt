/*
 * Loads an image through Glide and re-encodes it as JPEG bytes at the given quality, scaled to fit
 * the requested width and height. The call blocks the caller until Glide returns a result.
 */
package com.fenlelia.realestate.pta.data.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.ExecutionException

class GlideImageResizer(private val context: Context) {
    fun getImageResizedBytes(imagePath: String?, width: Int, height: Int, quality: Int): ByteArray {
        try {
            // AT_MOST downsampling with fitCenter keeps the aspect ratio, and both caches are
            // skipped, so each call decodes the source again.
            return Glide.with(context)
                .`as`(ByteArray::class.java)
                .load(imagePath)
                .apply(
                    RequestOptions()
                        .downsample(DownsampleStrategy.AT_MOST)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .encodeFormat(Bitmap.CompressFormat.JPEG)
                        .encodeQuality(quality)
                )
                .submit(width, height)
                .get()
        } catch (e: InterruptedException) {
            // Interruption and load failure are both rethrown as a RuntimeException that wraps the
            // cause.
            throw RuntimeException(e)
        } catch (e: ExecutionException) {
            throw RuntimeException(e)
        }
    }
}
