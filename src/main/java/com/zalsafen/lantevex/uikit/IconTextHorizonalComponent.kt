/*
 * A horizontal row with an icon and text whose title, subtitle and icon come from two sources. XML
 * attributes are read once in init. The nested Builder collects values from resource ids and
 * writes them onto an existing instance in build(). Both paths go through the same private
 * properties, whose setters hide a child view when given null. Because build() assigns all three
 * values, any value not set on the Builder is written as null, which hides that view even if XML
 * had filled it.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.zalsafen.lantevex.base.utils.extensions.CompatExtensions
import com.zalsafen.lantevex.uikit.databinding.ViewIconTextHorizontalBinding

class IconTextHorizonalComponent @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    i: Int = 0
) : ConstraintLayout(context, set, i) {
    private val binding = ViewIconTextHorizontalBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    companion object {
    }

    /**
     * The binding is declared above this block, so it already exists when readAttributes writes to
     * its views. The TypedArray is recycled only after its values have been copied out.
     */
    init {
        context.obtainStyledAttributes(set, R.styleable.IconTextHorizontal, i, 0)
            .apply {
                readAttributes(this)
            }
            .recycle()
    }

    /**
     * The getter returns the view's current text as a String and never null, even after null was
     * set.
     */
    private var titleText: String?
        get() = binding.iconTextHorizontalTitle.text.toString()
        set(text) {
            binding.iconTextHorizontalTitle.setText(text)
            // Only null hides the title; an empty string still leaves the view visible.
            binding.iconTextHorizontalTitle.visibility = if (text == null) GONE else VISIBLE
        }

    private var subTitleText: String?
        get() = binding.iconTextHorizontalSubTitle.text.toString()
        set(text) {
            binding.iconTextHorizontalSubTitle.setText(text)
            binding.iconTextHorizontalSubTitle.visibility = if (text == null) GONE else VISIBLE
        }

    private var iconDrawable: Drawable?
        get() = binding.iconTextHorizontalIcon.drawable
        set(drawable) {
            // A null drawable keeps the previous image and only hides the view.
            if (drawable != null) {
                binding.iconTextHorizontalIcon.setImageDrawable(drawable)
            }

            binding.iconTextHorizontalIcon.visibility = if (drawable == null) GONE else VISIBLE
        }

    private fun readAttributes(typedArray: TypedArray) {
        titleText = typedArray.getText(R.styleable.IconTextHorizontal_iconTextHorizontalTitle)
            ?.toString()
        subTitleText =
            typedArray.getText(R.styleable.IconTextHorizontal_iconTextHorizontalSubTitle)
                ?.toString()
        iconDrawable =
            typedArray.getDrawable(R.styleable.IconTextHorizontal_iconTextHorizontalIcon)
    }

    /**
     * Holds values until build(), taking its context from the wrapped component so lookups use
     * that view's resources.
     */
    class Builder(private val iconTextHorizonalComponent: IconTextHorizonalComponent) {
        private val context
            get() = iconTextHorizonalComponent.context
        private var title: String? = null
        private var subTitle: String? = null
        private var icon: Drawable? = null

        fun withTitle(@StringRes id: Int) = this.apply {
            title = context.getString(id)
        }

        fun withSubTitle(@StringRes id: Int) = this.apply {
            subTitle = context.getString(id)
        }

        fun withIcon(@DrawableRes id: Int) = this.apply {
            icon = CompatExtensions.getDrawableCompat(context, id)
        }

        /**
         * Writes all three fields, including nulls, and then returns the same instance it wrapped.
         */
        fun build(): IconTextHorizonalComponent {
            with(iconTextHorizonalComponent) {
                titleText = title
                subTitleText = subTitle
                iconDrawable = icon
            }
            return iconTextHorizonalComponent
        }
    }

}
