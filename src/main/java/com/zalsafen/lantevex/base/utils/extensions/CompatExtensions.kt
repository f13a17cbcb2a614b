/*
 * Small wrappers over the drawable, HTML and colour resource APIs that hand back non-null values,
 * plus a drawable-to-bitmap renderer.
 */
@file:JvmName("CompatExtensions")

package com.zalsafen.lantevex.base.utils.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import android.text.SpannedString

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import timber.log.Timber

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable {
    // Throws NullPointerException if ContextCompat returns null for the resource.
    return ContextCompat.getDrawable(this, drawableRes)!!
}

@Suppress("DEPRECATION")
fun String.fromHtmlCompat(): Spanned = try {
    Html.fromHtml(this, 0)!!
} catch (throwable: Throwable) {
    // Any failure while parsing is logged and gives an empty spanned string instead of being
    // passed on.
    Timber.e(throwable)
    SpannedString("")
}

@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int) = resources.getColor(colorRes, theme)!!

fun Drawable.toBitmap(): Bitmap {
    // The bitmap takes the drawable's intrinsic size, so a drawable with no intrinsic size
    // (reported as -1) makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The bounds must match the canvas, otherwise the drawable draws at whatever bounds it already
    // had.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
