/*
 * Draws an image view whose icon is inset from its edges and whose background is a two-color
 * gradient. The colors come either from XML attributes while the view is inflated or from
 * setColors later. Both paths store the ends in nullable fields and then rebuild the background.
 * The background stays as it was until both ends are known.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.google.android.material.imageview.ShapeableImageView
import com.zalsafen.lantevex.base.utils.extensions.toPx

class HighlightedIcon @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.highlightedIconViewStyle,
    @StyleRes defStyleRes: Int = 0
) : ShapeableImageView(context, attributeSet, defStyleAttr) {

    /**
     * Null marks a gradient end that has not been set. Both ends must be set before the
     * background is built.
     */
    private var gradientStartColor: Int? = null
    private var gradientEndColor: Int? = null

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HighlightedIcon, defStyleAttr, 0)
        typedArray.readAttributes()
        typedArray.recycle()
    }

    private fun TypedArray.readAttributes() {
        // When the attribute is missing, the field is left as it is, so it stays null.
        if (hasValue(R.styleable.HighlightedIcon_android_startColor)) {
            gradientStartColor = getColor(R.styleable.HighlightedIcon_android_startColor, 0)
        }
        if (hasValue(R.styleable.HighlightedIcon_android_endColor)) {
            gradientEndColor = getColor(R.styleable.HighlightedIcon_android_endColor, 0)
        }

        // The rebuild happens after both reads, so a layout that gives only one color leaves the
        // existing background in place.
        invalidateBackground()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (drawable != null) {
            // Every non-null image is wrapped with an inset of 8 converted by toPx on all four
            // sides, so the gradient shows around the icon. Null is passed through unchanged to
            // clear the image.
            super.setImageDrawable(InsetDrawable(drawable, 8.toPx()))
        } else {
            super.setImageDrawable(drawable)
        }
    }

    /**
     * Both ends are set together, which always meets the condition in invalidateBackground and
     * replaces the background at once.
     */
    fun setColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        gradientStartColor = startColor
        gradientEndColor = endColor
        invalidateBackground()
    }

    private fun invalidateBackground() {
        val startColor = gradientStartColor
        val endColor = gradientEndColor
        // A fresh GradientDrawable is built on each call with default orientation and shape. Only
        // the two colors are set here.
        if (startColor != null && endColor != null) {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.colors = intArrayOf(startColor, endColor)
            background = gradientDrawable
        }
    }
}
