/*
 * Shows a count as text on a badge background tinted with the theme's error color. Its attributes
 * choose a size type, which caps how many digits are shown, and give a starting number. The type
 * has to be set before any number is formatted.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.color.MaterialColors
import com.zalsafen.lantevex.base.utils.extensions.getDrawableCompat

class Bullet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private lateinit var type: Type

    init {
        with(context.obtainStyledAttributes(attrs, R.styleable.Bullet, defStyleAttr, R.style.Bullet)) {
            // The type must be assigned before the next line, because setBulletNumber reads the
            // lateinit field and would throw if it were still unset. An absent bulletType falls
            // back to Large.
            type = Type.fromXml(getInt(R.styleable.Bullet_bulletType, Type.Large.xmlValue))
            this@Bullet.setBulletNumber(getInt(R.styleable.Bullet_bulletNumber, 0))
            recycle()
        }

        val drawable = context.getDrawableCompat(R.drawable.badge_background) as GradientDrawable
        drawable.color = ColorStateList.valueOf(MaterialColors.getColor(this, com.google.android.material.R.attr.colorError))
        background = drawable
    }

    fun setBulletNumber(number: Int) {
        // The cap depends on the type. For example, 150 shows as "99+" on Small but as "150" on
        // Large, and 1200 on Large shows as "999+". Numbers at or under the cap, including
        // negatives, are shown as they are.
        val text = if (type == Type.Small && number > 99) {
            "99+"
        } else if (type == Type.Large && number > 999) {
            "999+"
        } else {
            number.toString()
        }
        setText(text)
    }

    enum class Type(val xmlValue: Int) {
        Large(0),
        Small(1);

        companion object {
            /**
             * Any XML value other than 0 or 1 throws, so a bad layout attribute fails when the
             * view is inflated.
             */
            fun fromXml(styleValue: Int) = values().firstOrNull { it.xmlValue == styleValue }
                ?: throw IllegalStateException("Invalid value $styleValue")
        }
    }
}
