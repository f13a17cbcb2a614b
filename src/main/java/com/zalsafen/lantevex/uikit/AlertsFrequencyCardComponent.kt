/*
 * A card view that inflates its layout into itself and exposes title, subtitle, badge visibility,
 * button text and icon as properties. Each property reads and writes the bound child views
 * directly, so the view state is all the state there is. The click handler and badge text are set
 * through methods. The icon can be set by resource id, which always shows the icon view, or by
 * drawable, which hides the icon view when the drawable is null.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

import com.zalsafen.lantevex.uikit.databinding.AlertsFrequencyCardBinding

class AlertsFrequencyCardComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with this view as the parent, so the layout's children end up under this
     * FrameLayout.
     */
    private val binding = AlertsFrequencyCardBinding.inflate(
        LayoutInflater.from(context), this
    )

    var title: String
        get() = binding.title.text.toString()
        set(value) {
            binding.title.setText(value)
        }

    var subtitle: String
        get() = binding.subtitle.text.toString()
        set(value) {
            binding.subtitle.setText(value)
        }

    /**
     * The getter is true only for VISIBLE, so an INVISIBLE badge reads as false.
     */
    var showTopBadge: Boolean
        get() = binding.tagNew.visibility == VISIBLE
        set(value) {
            binding.tagNew.visibility = if (value) VISIBLE else GONE
        }

    var buttonText: String
        get() = binding.button.text.toString()
        set(value) {
            binding.button.setText(value)
        }

    fun setOnButtonClick(click: () -> Unit) {
        // Each call replaces the previous listener, and the clicked View argument is dropped.
        binding.button.setOnClickListener {
            click()
        }
    }

    fun setTopBadgeText(text: String) {
        binding.tagNew.setText(text)
    }

    fun setIconResource(@DrawableRes resId: Int) {
        binding.icon.isVisible = true
        binding.icon.setImageResource(resId)
    }

    var icon: Drawable?
        get() = binding.icon.drawable
        set(value) {
            binding.icon.setImageDrawable(value)
            binding.icon.isVisible = value != null
        }
}
