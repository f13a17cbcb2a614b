/*
 * Shows an error state made of an image, a title and a description, inflated into this
 * LinearLayout when it is built. Both public fill methods go through bind and then differ only in
 * whether the bottom action is hidden or shown with a click handler, so the last call decides the
 * button's state.
 */
package com.zalsafen.lantevex.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.baseui.databinding.ViewErrorBinding
import kotlin.jvm.JvmOverloads
import org.koin.core.component.KoinComponent

class ErrorViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Inflated with attachToParent set to true, so the layout's views become direct children of
     * this view.
     */
    private val binding: ViewErrorBinding =
        ViewErrorBinding.inflate(LayoutInflater.from(context), this, true)

    fun fillDataError(
        image: Int,
        title: String,
        subtitle: String
    ) {
        bind(title, subtitle, image)
        binding.bottomErrorAction.visibility = View.GONE
    }

    fun fillDataErrorWithButton(
        image: Int,
        title: String,
        subtitle: String,
        action: () -> Unit
    ) {
        bind(title, subtitle, image)
        binding.bottomErrorAction.visibility = View.VISIBLE
        binding.bottomErrorAction.setOnClickListener { action() }
    }

    private fun bind(title: String, subtitle: String, image: Int) {
        binding.textErrorTitle.text = title.fromHtmlCompat()
        // An empty title collapses its view with GONE, so no blank row takes space, yet the HTML
        // text is still set.
        binding.textErrorTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.textErrorDescription.text = subtitle.fromHtmlCompat()
        binding.textErrorDescription.visibility =
            if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.imageError.setImageResource(image)
    }
}
