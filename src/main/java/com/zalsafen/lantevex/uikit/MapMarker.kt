/*
 * Checked text view that draws a text label as a speech-bubble marker: a Material shape with an
 * outward triangle on its bottom edge, filled, stroked and wrapped in a ripple. Field defaults
 * come from theme colors and are overridden by styled attributes in init before the background is
 * built from them. The companion builds a measured marker from a price and style, and asBitmap
 * renders that measured view into a bitmap.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.view.ViewCompat
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.zalsafen.lantevex.base.utils.toDp
import com.zalsafen.lantevex.base.utils.toPx

@Deprecated("")
class MapMarker @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mapMarkerStyle,
    defStyleRes: Int = R.style.MapMarker
) : AppCompatCheckedTextView(
    context,
    attributeSet,
    defStyleAttr
) {

    companion object {
        /**
         * styleRes becomes the theme, so the Material color attributes resolve from it, and is
         * also passed as defStyleRes, which Android only uses when the theme does not set
         * mapMarkerStyle.
         */
        fun build(
            context: Context,
            price: String,
            @StyleRes styleRes: Int
        ) = MapMarker(
            ContextThemeWrapper(context, styleRes),
            defStyleRes = styleRes
        ).apply {
            this.text = price
            // Sizes the view to its text, giving asBitmap nonzero measured dimensions.
            measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
        }

        /**
         * Needs a prior measure pass, as in build: if the measured width or height is 0,
         * Bitmap.createBitmap throws. layout places the view at the origin with its measured size
         * so that draw paints the whole marker.
         */
        fun MapMarker.asBitmap(): Bitmap {
            val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            this.layout(0, 0, measuredWidth, measuredHeight)
            val canvas = Canvas(bitmap)
            this.draw(canvas)
            return bitmap
        }
    }

    /**
     * strokeWidth is not read from attributes; pointSize is only a fallback for the style.
     */
    private var strokeWidth: Float = 2.toPx().toFloat()
    private var pointSize: Int = 8.toPx()

    /**
     * These initializers run before init because they are declared earlier, so readAttributes can
     * fall back to them.
     */
    private var strokeColor: ColorStateList =
        ColorStateList.valueOf(
            MaterialColors.getColor(
                this,
                com.google.android.material.R.attr.colorOnSurface
            )
        )

    private var fillColor: ColorStateList =
        ColorStateList.valueOf(
            MaterialColors.getColor(
                this,
                com.google.android.material.R.attr.colorSurface
            )
        )

    private var rippleColor: ColorStateList =
        ColorStateList.valueOf(
            MaterialColors.getColor(
                this,
                com.google.android.material.R.attr.colorOnPrimary
            )
        )

    init {
        val array = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.MapMarker,
            defStyleAttr,
            defStyleRes
        )

        // Must run before initBackground, which bakes pointSize and the colors into drawables; the
        // array is recycled only after both.
        readAttributes(array)
        initBackground(context, attributeSet, defStyleAttr, defStyleRes)

        array.recycle()
    }

    private fun readAttributes(array: TypedArray) {
        pointSize = array.getDimensionPixelOffset(
            R.styleable.MapMarker_markerPointSize,
            pointSize
        )

        rippleColor = array.getColorStateList(
            R.styleable.MapMarker_markerRippleColor
        ) ?: rippleColor

        fillColor = array.getColorStateList(
            R.styleable.MapMarker_markerFillColor
        ) ?: fillColor

        strokeColor = array.getColorStateList(
            R.styleable.MapMarker_markerStrokeColor
        ) ?: strokeColor
    }

    private fun initBackground(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        // With false, the triangle sits outside the shape, so the point extends pointSize below
        // the bottom edge.
        val edgeTreatment = TriangleEdgeTreatment(pointSize.toFloat(), false)
        val shapeAppearance = ShapeAppearanceModel.builder(
            context,
            attributeSet,
            defStyleAttr,
            defStyleRes
        )
            .setBottomEdge(edgeTreatment)
            .build()

        val background = MaterialShapeDrawable(shapeAppearance).apply {
            initializeElevationOverlay(context)
            elevation = ViewCompat.getElevation(this@MapMarker)
            fillColor = this@MapMarker.fillColor
            strokeWidth = this@MapMarker.strokeWidth
            strokeColor = this@MapMarker.strokeColor
            setPadding(
                paddingLeft, paddingTop, paddingRight, paddingBottom
            )
        }

        // Used as the ripple mask, so the ripple is clipped to the same outline, point included.
        val ripple = MaterialShapeDrawable(shapeAppearance)
        ViewCompat.setBackground(
            this,
            RippleDrawable(
                rippleColor,
                wrapDrawableWithInset(background),
                wrapDrawableWithInset(ripple)
            )
        )
    }

    /**
     * Only the bottom is inset, by pointSize, leaving room within the view bounds for the outward
     * triangle.
     */
    private fun wrapDrawableWithInset(drawable: Drawable) = InsetDrawable(
        drawable,
        0.toDp(),
        0.toDp(),
        0.toDp(),
        pointSize
    )

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        MaterialShapeUtils.setElevation(this, elevation)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MaterialShapeUtils.setParentAbsoluteElevation(this)
    }
}
