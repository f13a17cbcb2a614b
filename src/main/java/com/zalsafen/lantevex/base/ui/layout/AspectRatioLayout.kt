/*
 * Sizes a FrameLayout so its sides keep a horizontal:vertical ratio read from XML attributes. The
 * init block reads which side is fixed, both ratio terms and an optional maximum height. onMeasure
 * takes the fixed side from the parent's spec, derives the other side, and passes exact specs to
 * FrameLayout so the children are measured inside that box.
 */
package com.zalsafen.lantevex.base.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zalsafen.lantevex.base.R

class AspectRatioLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class FixedAttribute(val id: Int) {
        Width(0),
        Height(1);

        companion object {
            /**
             * Any unknown id falls back to Width.
             */
            fun fromId(id: Int): FixedAttribute = values().firstOrNull { it.id == id } ?: Width
        }
    }

    private var fixedAttribute: FixedAttribute = FixedAttribute.Width

    private var verticalRatio: Float = 1f
    private var horizontalRatio: Float = 1f

    private var maxHeight: Int = Int.MAX_VALUE

    init {

        // Captures the Width default before the attribute read overwrites the field.
        val defaultFixedAttribute: FixedAttribute = fixedAttribute

        context.obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout)
            .apply {
                fixedAttribute = FixedAttribute.fromId(
                    getInt(
                        R.styleable.AspectRatioLayout_fixed_attribute,
                        defaultFixedAttribute.id
                    )
                )
                horizontalRatio = getFloat(R.styleable.AspectRatioLayout_horizontal_ratio, 1f)
                verticalRatio = getFloat(R.styleable.AspectRatioLayout_vertical_ratio, 1f)
                // Without the attribute, maxHeight stays Int.MAX_VALUE, so the height cap never
                // applies.
                maxHeight = getDimensionPixelSize(R.styleable.AspectRatioLayout_max_height, Int.MAX_VALUE)
            }
            .recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        if (fixedAttribute == FixedAttribute.Width) {
            var finalWidthMeasureSpec = widthMeasureSpec
            // Example: a width of 300 with ratio 4:3 gives a height of 300 * 0.75 = 225.
            var newHeight: Int = (width * (verticalRatio / horizontalRatio)).toInt()
            // When the cap applies, the width shrinks to keep the ratio: a maximum of 150 at 4:3
            // gives a width of 200.
            if (newHeight > maxHeight) {
                newHeight = maxHeight
                val newWidth = (newHeight * (horizontalRatio / verticalRatio)).toInt()
                finalWidthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY)
            }
            super.onMeasure(
                finalWidthMeasureSpec,
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
            )
        } else {
            // Height-fixed mode ignores maxHeight and passes the parent's height spec on
            // unchanged; a height of 300 at 4:3 gives a width of 400.
            val newWidth = (height * (horizontalRatio / verticalRatio)).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                heightMeasureSpec
            )
        }
    }
}
