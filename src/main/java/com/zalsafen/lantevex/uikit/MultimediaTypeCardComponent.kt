/*
 * Implements a card with an optional title, subtitle and gradient-backed icon, filled either from
 * XML attributes or through its Builder. Setting text or an icon to null hides the matching child
 * view. The gradient colors are kept in fields with -1 meaning unset. They are pushed to the icon
 * only when the card is attached to a window, so values must be in place before attachment to
 * appear.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.google.android.material.card.MaterialCardView
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.base.utils.extensions.getDrawableCompat
import com.zalsafen.lantevex.uikit.databinding.ViewMultimediaTypeCardBinding

class MultimediaTypeCardComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle,
    @StyleRes defStyleRes: Int = com.google.android.material.R.style.Widget_MaterialComponents_CardView
) : MaterialCardView(
    MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, defStyleRes),
    attributeSet,
    defStyleAttr
) {

    private val binding =
        ViewMultimediaTypeCardBinding.inflate(LayoutInflater.from(this.context), this)

    /**
     * -1 is the marker for an unset color, checked in updateIconGradient and used as the Builder's
     * default.
     */
    private var gradientStartColor: Int = -1
    private var gradientEndColor: Int = -1

    /**
     * The getter never returns null: a hidden title reads back as the text view's current text
     * converted to a string.
     */
    private var titleText: String?
        get() = binding.multimediaTypeTitle.text.toString()
        set(value) {
            binding.multimediaTypeTitle.text = value
            binding.multimediaTypeTitle.visibility =
                if (value == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

    private var subTitleText: String?
        get() = binding.multimediaTypeSubTitle.text.toString()
        set(value) {
            binding.multimediaTypeSubTitle.text = value
            binding.multimediaTypeSubTitle.visibility =
                if (value == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

    private var iconDrawable: Drawable?
        get() = binding.multimediaTypeCardIcon.drawable
        set(value) {
            binding.multimediaTypeCardIcon.setImageDrawable(value)
            binding.multimediaTypeCardIcon.visibility =
                if (value == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

    init {
        val typedArray = this.context.obtainStyledAttributes(attributeSet, R.styleable.MultimediaTypeCard, defStyleAttr, 0)
        typedArray.readAttributes()
        typedArray.recycle()
    }

    /**
     * The colors are applied here and not during attribute reading, so colors set by build before
     * attachment are also applied. Colors changed after attachment wait for the next attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateIconGradient()
    }

    private fun TypedArray.readAttributes() {
        // This uses plain let, not ?.let, so a missing attribute assigns null and hides the title.
        // The subtitle and icon work the same way.
        getText(R.styleable.MultimediaTypeCard_multimediaTypeCardTitle)?.toString().let {
            this@MultimediaTypeCardComponent.titleText = it
        }
        getText(R.styleable.MultimediaTypeCard_multimediaTypeCardSubTitle)?.toString().let {
            this@MultimediaTypeCardComponent.subTitleText = it
        }
        getDrawable(R.styleable.MultimediaTypeCard_multimediaTypeCardIcon).let {
            this@MultimediaTypeCardComponent.iconDrawable = it
        }
        // The current field value, -1, is the default, so a missing color keeps the unset marker.
        getColor(
            R.styleable.MultimediaTypeCard_multimediaTypeCardIconStartColor,
            gradientStartColor
        ).let {
            gradientStartColor = it
        }
        getColor(
            R.styleable.MultimediaTypeCard_multimediaTypeCardIconEndColor,
            gradientEndColor
        ).let {
            gradientEndColor = it
        }
    }

    private fun updateIconGradient() {
        // The gradient is applied only when both ends are set. With one end missing, the icon
        // keeps its earlier background.
        if (gradientStartColor != -1 && gradientEndColor != -1) {
            binding.multimediaTypeCardIcon.setColors(gradientStartColor, gradientEndColor)
        }
    }

    /**
     * Configures an existing card instead of creating one. Resource ids are resolved through the
     * card's own context as each with-call runs.
     */
    class Builder(private val multimediaTypeCardComponent: MultimediaTypeCardComponent) {

        private val context: Context
            get() = multimediaTypeCardComponent.context

        private var title: String? = null
        private var subTitle: String? = null
        private var icon: Drawable? = null
        /**
         * Options that are never called keep null or -1. build then writes them over any values
         * that came from XML, which hides the title, subtitle or icon and clears the colors.
         */
        private var iconGradientStartColor: Int = -1
        private var iconGradientEndColor: Int = -1

        fun withTitle(@StringRes title: Int) = apply { this.title = context.getString(title) }

        fun withSubTitle(@StringRes subTitle: Int) =
            apply { this.subTitle = context.getString(subTitle) }

        fun withIcon(@DrawableRes iconDrawableRes: Int) =
            apply {
                this.icon =
                    context.getDrawableCompat(
                        iconDrawableRes
                    )
            }

        fun withGradientStartColor(@ColorRes startColor: Int) =
            apply {
                this.iconGradientStartColor =
                    context.getColorCompat(startColor)
            }

        fun withGradientEndColor(@ColorRes endColor: Int) = apply {
            this.iconGradientEndColor = context.getColorCompat(endColor)
        }

        /**
         * Assigning the properties runs their setters, so visibility updates at once. The colors
         * are only stored and reach the icon when the card is attached. The same instance is
         * returned.
         */
        fun build(): MultimediaTypeCardComponent {
            multimediaTypeCardComponent.apply {
                titleText = title
                subTitleText = subTitle
                iconDrawable = icon
                gradientStartColor = iconGradientStartColor
                gradientEndColor = iconGradientEndColor
            }

            return multimediaTypeCardComponent
        }
    }

    companion object
}
