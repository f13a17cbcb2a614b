package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Draws a drawable resource (a vector one included) into a bitmap, e.g. for a map marker.
 */
fun interface BitmapExtractor {
    fun getBitmapFromVectorDrawable(context: Context, @DrawableRes drawableId: Int): Bitmap?
}

/**
 * The bitmap has the drawable's intrinsic size (1x1 at least); null when the resource has no
 * drawable.
 */
fun createBitMapExtractor(): BitmapExtractor = BitmapExtractor { context, drawableId ->
    ContextCompat.getDrawable(context, drawableId)?.let { drawable ->
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
    }
}
