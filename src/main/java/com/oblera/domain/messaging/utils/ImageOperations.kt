/*
 * Shrinks bitmaps so that neither side exceeds a maximum, while keeping the aspect ratio.
 */
package com.oblera.domain.messaging.utils

import android.graphics.Bitmap
import kotlin.math.roundToInt

object ImageOperations {

    fun scaleDownIfNeeded(realImage: Bitmap, imageMaxResolution: Float): Bitmap {

        // The smaller per-side ratio wins, so 1000x500 with a max of 800 gives 0.8 and a result of
        // 800x400. A ratio of 1 or more returns the original.
        val ratio = (imageMaxResolution / realImage.width).coerceAtMost(
            imageMaxResolution / realImage.height
        )

        if(ratio >= 1) return realImage

        val width = (ratio * realImage.width).roundToInt()
        val height = (ratio * realImage.height).roundToInt()

        return Bitmap.createScaledBitmap(realImage, width, height, true)
    }
}
