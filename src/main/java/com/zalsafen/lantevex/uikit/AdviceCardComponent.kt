/*
 * Wraps an inflated advice card layout in a FrameLayout and exposes its title, subtitle, badge,
 * icon, button and background style as properties and setters that write straight into the view
 * binding. Several setters also change visibility, so changing a value can show or hide parts of
 * the card.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zalsafen.lantevex.base.utils.extensions.getColorFromAttribute
import com.zalsafen.lantevex.uikit.databinding.AdviceCardBinding

class AdviceCardComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attributeSet,
    defStyleAttr
) {
    /**
     * Passing this as the parent attaches the inflated layout as a child of this FrameLayout.
     */
    private val binding: AdviceCardBinding = AdviceCardBinding.inflate(LayoutInflater.from(context), this)

    var title: String
        get() = binding.title.text.toString()
        set(value) = binding.title.setText(value)

    /**
     * The getter returns the text via toString(), so styling spans set through the setter are
     * dropped when the value is read back.
     */
    var subtitle: CharSequence
        get() = binding.subtitle.text.toString()
        set(value) = binding.subtitle.setText(value)

    var showTopBadge: Boolean
        get() = binding.tagNew.isVisible
        set(value) {
            binding.tagNew.isVisible = value
            // Hiding the badge also clears the card's top margin, and showing the badge again does
            // not restore that margin.
            if (!value) {
                removeCardMarginTop()
            }
        }

    var icon: Drawable?
        get() = binding.icon.drawable
        set(value) {
            binding.icon.setImageDrawable(value)
            // A null drawable hides the icon, so that setter is the only way the icon gets hidden.
            binding.icon.isVisible = value != null
        }

    fun setIconResource(resourceId: Int) {
        // Unlike the icon property, this always makes the icon visible.
        binding.icon.isVisible = true
        binding.icon.setImageResource(resourceId)
    }

    fun setCardStyle(style: Style) {
        // Each style maps to a theme colour attribute, which is resolved against this view's
        // context theme.
        val styleAttr = when (style) {
            Style.Warning -> com.zalsafen.lantevex.baseui.R.attr.colorWarningSurface
            Style.Info -> com.zalsafen.lantevex.baseui.R.attr.colorInfoSurface
        }
        val cardBackgroundColor = context.getColorFromAttribute(styleAttr)
        binding.adviceCardContainer.setCardBackgroundColor(cardBackgroundColor)
    }

    fun hideTitle() {
        binding.title.isVisible = false
    }

    fun removeSubtitleMaxLines() {
        binding.subtitle.maxLines = Integer.MAX_VALUE
    }

    fun setSubtitleText(resourceId: Int) {
        binding.subtitle.setText(resourceId)
    }

    fun setOnButtonClick(click: () -> Unit) {
        binding.button.setOnClickListener { click() }
    }

    fun setTopBadgeText(text: String) {
        binding.tagNew.setText(text)
    }

    var buttonText: String?
        get() = binding.button.text.toString()
        set(value) {
            binding.button.setText(value)
            // Setting null hides the button, but the getter still returns a string, so it never
            // reads back as null.
            binding.button.isVisible = value != null
        }

    private fun removeCardMarginTop() {
        // This cast requires the container to carry FrameLayout.LayoutParams and throws otherwise;
        // assigning the params back applies the zeroed margins.
        val params = (binding.adviceCardContainer.layoutParams as LayoutParams).apply {
            setMargins(0, 0, 0, 0)
        }
        binding.adviceCardContainer.layoutParams = params
    }

    enum class Style {
        Info,
        Warning
    }
}
