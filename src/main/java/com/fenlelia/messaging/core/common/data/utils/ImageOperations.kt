/*
 * Shrinks a bitmap so that neither side goes over a maximum while keeping its aspect ratio. Images
 * already within the limit are returned unchanged.
 */
package com.fenlelia.messaging.core.common.data.utils

import android.graphics.Bitmap
import kotlin.math.roundToInt

object ImageOperations {

    fun scaleDownIfNeeded(realImage: Bitmap, imageMaxResolution: Float): Bitmap {
        // The smaller ratio fits the longer side. For 2000x1000 with a max of 1000, the ratio is
        // 0.5 and the result is 1000x500.
        val ratio = (imageMaxResolution / realImage.width).coerceAtMost(
            imageMaxResolution / realImage.height
        )

        if (ratio >= 1) {
            return realImage
        }

        val width = (ratio * realImage.width).roundToInt()
        val height = (ratio * realImage.height).roundToInt()

        return Bitmap.createScaledBitmap(
            realImage,
            width,
            height,
            true
        )
    }
}
