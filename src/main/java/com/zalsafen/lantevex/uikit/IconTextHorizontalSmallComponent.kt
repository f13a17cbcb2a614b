/*
 * Compound view showing an optional icon, title and subtitle inflated into itself. Each value goes
 * through a private property whose setter updates its view and hides that view when the value is
 * null. Values come either from XML attributes, read once during construction, or from the nested
 * Builder, which writes all three onto an existing instance.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.zalsafen.lantevex.base.utils.extensions.getDrawableCompat
import com.zalsafen.lantevex.uikit.databinding.ViewIconTextHorizontalSmallBinding

@Deprecated("")
class IconTextHorizontalSmallComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    companion object {
        fun create(context: Context): IconTextHorizontalSmallComponent =
            IconTextHorizontalSmallComponent(context)
    }

    /**
     * The getter never returns null: it yields an empty string when the view has no text.
     */
    private var titleText: String?
        get() = binding.iconTextHorizontalSmallTitle.text.toString()
        set(value) {
            binding.iconTextHorizontalSmallTitle.setText(value)
            binding.iconTextHorizontalSmallTitle.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    private var subTitleText: String?
        get() = binding.iconTextHorizontalSmallSubTitle.text.toString()
        set(value) {
            binding.iconTextHorizontalSmallSubTitle.setText(value)
            binding.iconTextHorizontalSmallSubTitle.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    /**
     * Must stay above the init block, because initializers run in declaration order and
     * readAttributes uses binding, which would not yet be set if init came first.
     */
    private val binding: ViewIconTextHorizontalSmallBinding = ViewIconTextHorizontalSmallBinding.inflate(LayoutInflater.from(context), this)

    private var iconDrawable: Drawable?
        get() = binding.iconTextHorizontalSmallIcon.drawable
        set(value) {
            binding.iconTextHorizontalSmallIcon.setImageDrawable(value)
            binding.iconTextHorizontalSmallIcon.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.IconTextHorizontalSmall, defStyleAttr, 0)
            .apply {
                readAttributes(this)
                // Recycled only after all three attributes are read, since the TypedArray must not
                // be used afterwards.
                recycle()
            }
    }

    private fun readAttributes(typedArray: TypedArray) {
        // An attribute missing from XML yields null here, which hides the matching view instead of
        // showing empty text.
        titleText = typedArray.getText(R.styleable.IconTextHorizontalSmall_iconTextHorizontalSmallTitle)?.toString()
        subTitleText = typedArray.getText(R.styleable.IconTextHorizontalSmall_iconTextHorizontalSmallSubTitle)?.toString()
        iconDrawable = typedArray.getDrawable(R.styleable.IconTextHorizontalSmall_iconTextHorizontalSmallIcon)
    }


    /**
     * Wraps an already created component instead of making one; build mutates and returns that
     * same instance.
     */
    class Builder(private val iconTextHorizontalSmallComponent: IconTextHorizontalSmallComponent) {
        private var title: String? = null
        private var subTitle: String? = null
        private var icon: Drawable? = null
        private val context: Context
            get() = iconTextHorizontalSmallComponent.context

        fun withTitle(title: String) = this.apply {
            this.title = title
        }

        fun withSubTitle(subTitle: String) = this.apply {
            this.subTitle = subTitle
        }

        /**
         * The drawable is resolved at once with the component's context and held until build.
         */
        fun withIcon(@DrawableRes iconDrawableRes: Int) = this.apply {
            icon = context.getDrawableCompat(iconDrawableRes)
        }

        /**
         * All three fields are written even if never set, so a value left unset hides its view and
         * overrides what the XML attributes applied.
         */
        fun build() = iconTextHorizontalSmallComponent.apply {
            titleText = this@Builder.title
            subTitleText = this@Builder.subTitle
            iconDrawable = this@Builder.icon
        }
    }
}
