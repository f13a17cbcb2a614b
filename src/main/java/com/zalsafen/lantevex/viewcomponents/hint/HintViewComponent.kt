/*
 * Shows a bordered message hint whose colors come from theme attributes picked by status. A caller
 * wraps the view in Builder, sets the text with withMessage, then calls one of the show methods.
 * Each show method tints the background and text through applyColor and then calls show. show
 * returns early when the view is already visible or an attached animation has not ended; otherwise
 * it gets an animator set from expand and, when hideAfter is true, chains reduce after it.
 */
package com.zalsafen.lantevex.viewcomponents.hint

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.zalsafen.lantevex.base.utils.extensions.getColorFromAttribute
import com.zalsafen.lantevex.base.utils.extensions.getDrawableCompat
import com.zalsafen.lantevex.base.utils.view.expand
import com.zalsafen.lantevex.base.utils.view.reduce
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.baseui.databinding.ViewHintBinding
import android.widget.LinearLayout

@Deprecated("")
class HintViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates view_hint with this layout as parent and binds to the result, so the message view
     * exists before any Builder call uses it.
     */
    private val binding: ViewHintBinding =
        ViewHintBinding.bind(inflate(context, R.layout.view_hint, this))

    /**
     * Both ids are theme attributes resolved against the current context, so the colors follow the
     * active theme; the surface color tints the border drawable, and the on-surface color goes to
     * the message text.
     */
    private fun applyColor(@AttrRes colorSurfaceId: Int, @AttrRes colorOnSurfaceId: Int) {
        context.getDrawableCompat(R.drawable.hint_border_background).apply {
            setTint(context.getColorFromAttribute(colorSurfaceId))
            setBackground(this)
        }

        val color = context.getColorFromAttribute(colorOnSurfaceId)
        binding.hintViewComponentMessage.setTextColor(color)
    }

    private fun show(hideAfter: Boolean) {
        if (visibility == VISIBLE) {
            return
        }
        // An attached animation that has not ended blocks a new show
        if (animation != null) {
            val animation = animation
            if (animation == null || !animation.hasEnded()) {
                return
            }
        }
        val animatorSet = expand()
        if (hideAfter) {
            // The reduce set, built with 5000L, is queued to play after expand; with false only
            // expand is returned.
            animatorSet.playSequentially(reduce(context, 5000L))
        }
    }

    class Builder(private val hintViewComponent: HintViewComponent) {

        private val context get() = hintViewComponent.context

        fun withMessage(@StringRes message: Int): Builder = apply {
            hintViewComponent.binding.hintViewComponentMessage.text = context.getText(message)
        }

        fun withMessage(message: String): Builder = apply {
            hintViewComponent.binding.hintViewComponentMessage.text = message
        }

        /**
         * The three show methods differ only in their attribute pair; hideAfter defaults to false,
         * so reduce is chained only on request.
         */
        fun showInfo(hideAfter: Boolean = false) {
            hintViewComponent.apply {
                applyColor(R.attr.colorInfoSurface, R.attr.colorOnInfoSurface)
                show(hideAfter)
            }
        }

        fun showOk(hideAfter: Boolean = false) {
            hintViewComponent.apply {
                applyColor(R.attr.colorSuccessSurface, R.attr.colorOnSuccessSurface)
                show(hideAfter)
            }
        }

        fun showWarning(hideAfter: Boolean = false) {
            hintViewComponent.apply {
                applyColor(R.attr.colorWarningSurface, R.attr.colorOnWarningSurface)
                show(hideAfter)
            }
        }

    }
}
