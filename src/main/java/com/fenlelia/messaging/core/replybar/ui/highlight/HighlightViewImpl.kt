/*
 * Shows a highlight in a PopupWindow anchored to the highlighted view. show creates the popup on
 * first use, with its styled text and a touch interceptor built from the close policy. It then
 * measures the content, places it by gravity, starts the floating animation and schedules the
 * timed hide. Every close, whether by touch, closeByUser or timer, goes through onClose, which
 * dismisses the popup but keeps it and informs the callback. remove tears everything down and
 * drops the window.
 */
package com.fenlelia.messaging.core.replybar.ui.highlight

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.fenlelia.messaging.core.R

/**
 * A highlight shown in a popup window next to the highlighted view. Its text, text appearance,
 * padding and maximum width come from the style styleId (the HighlightLayout attributes).
 */
open class HighlightViewImpl(
    private val context: Context,
    private val gravity: Int,
    private val highlightedView: View,
    private val styleId: Int,
    private val closePolicy: Int,
    private val showDuration: Long,
    private val callback: Highlight.Callback?,
    private val animation: HighlightAnimation?,
) : Highlight.HighlightView {

    /**
     * Non-null means attached; the window is kept after a close, so a later show reuses it.
     */
    private var popupWindow: PopupWindow? = null
    private var animator: ValueAnimator? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper once the show duration elapses, closing with fromUser false.
     */
    private val hideRunnable = Runnable { onClose(fromUser = false, containsTouch = false) }

    override fun isAttached(): Boolean = popupWindow != null

    override fun isShown(): Boolean = popupWindow?.isShowing == true

    @SuppressLint("ClickableViewAccessibility")
    override fun show() {
        // Nothing can be shown for a view that is not on screen.
        if (highlightedView.windowToken == null) return
        val window = popupWindow ?: createPopupWindow().also { popupWindow = it }
        if (window.isShowing) return
        val content = window.contentView
        // Unspecified specs give the content's natural size, which the offsets below need.
        content.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val width = content.measuredWidth
        val height = content.measuredHeight
        // showAsDropDown measures offsets from the anchor's bottom-left corner. For TOP with a
        // 100x40 anchor and 60x30 content, x = 20 and y = -70, which centers the bubble just above
        // the anchor. Values other than the four named ones, BOTTOM among them, center the bubble
        // below.
        val (xOffset, yOffset) = when (gravity) {
            Highlight.Gravity.TOP -> (highlightedView.width - width) / 2 to -(highlightedView.height + height)
            Highlight.Gravity.LEFT -> -width to -(highlightedView.height + height) / 2
            Highlight.Gravity.RIGHT -> highlightedView.width to -(highlightedView.height + height) / 2
            Highlight.Gravity.CENTER -> (highlightedView.width - width) / 2 to -(highlightedView.height + height) / 2
            else -> (highlightedView.width - width) / 2 to 0
        }
        window.showAsDropDown(highlightedView, xOffset, yOffset)
        startAnimation(content)
        // A duration of zero or less keeps the highlight until a touch or a call closes it.
        if (showDuration > 0) {
            handler.postDelayed(hideRunnable, showDuration)
        }
    }

    override fun closeByUser() {
        onClose(fromUser = true, containsTouch = false)
    }

    /**
     * Unlike onClose, remove skips the callback and clears popupWindow, so isAttached turns false
     * and the next show builds a new window.
     */
    override fun remove() {
        handler.removeCallbacks(hideRunnable)
        animator?.cancel()
        animator = null
        popupWindow?.dismiss()
        popupWindow = null
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createPopupWindow(): PopupWindow {
        val content = LayoutInflater.from(context).inflate(R.layout.mc_highlight_textview, null, false)
        val textView = content.findViewById<TextView>(android.R.id.text1)
        // Values come from styleId, then from the theme's highlight_default_style; the finally
        // recycles the TypedArray even if reading fails.
        val attributes = context.theme.obtainStyledAttributes(
            null,
            R.styleable.HighlightLayout,
            R.attr.highlight_default_style,
            styleId,
        )
        try {
            val textAppearance = attributes.getResourceId(R.styleable.HighlightLayout_android_textAppearance, 0)
            if (textAppearance != 0) {
                TextViewCompat.setTextAppearance(textView, textAppearance)
            }
            // Without a padding attribute, 30 raw pixels are applied on each side; a max width of
            // zero leaves the text unbounded.
            val padding = attributes.getDimensionPixelSize(R.styleable.HighlightLayout_highlight_layout_padding, DEFAULT_PADDING)
            textView.setPadding(padding, padding, padding, padding)
            val maxWidth = attributes.getDimension(R.styleable.HighlightLayout_highlight_max_width, 0f)
            if (maxWidth > 0f) {
                textView.maxWidth = maxWidth.toInt()
            }
            // The text is parsed as legacy-mode HTML, so the style string may carry tags.
            textView.text = attributes.getString(R.styleable.HighlightLayout_highlight_text)?.let {
                Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
            }
            textView.elevation = attributes.getDimension(R.styleable.HighlightLayout_highlight_layout_elevation, 0f)
        } finally {
            attributes.recycle()
        }
        return PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = ClosePolicy.touchOutside(closePolicy)
            // Returning true consumes the event. For a closing touch, the consume flag therefore
            // decides whether that touch also reaches the popup's content or window.
            setTouchInterceptor { _, event ->
                val inside = event.action != MotionEvent.ACTION_OUTSIDE
                when {
                    inside && ClosePolicy.touchInside(closePolicy) -> {
                        onClose(fromUser = true, containsTouch = true)
                        ClosePolicy.consumeInside(closePolicy)
                    }
                    !inside && ClosePolicy.touchOutside(closePolicy) -> {
                        onClose(fromUser = true, containsTouch = false)
                        ClosePolicy.consumeOutside(closePolicy)
                    }
                    else -> false
                }
            }
        }
    }

    private fun startAnimation(content: View) {
        val floating = animation ?: return
        val property = if (gravity == Highlight.Gravity.LEFT || gravity == Highlight.Gravity.RIGHT) {
            View.TRANSLATION_X
        } else {
            View.TRANSLATION_Y
        }
        // The content swings from -radius to +radius and back until a close or remove cancels it;
        // with the default values a round trip takes 800 ms.
        animator = ObjectAnimator.ofFloat(content, property, -floating.radius.toFloat(), floating.radius.toFloat()).apply {
            duration = floating.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    private fun onClose(fromUser: Boolean, containsTouch: Boolean) {
        // Once the popup is hidden, a later timer or touch does nothing, so the callback runs at
        // most once per show.
        if (!isShown()) return
        handler.removeCallbacks(hideRunnable)
        animator?.cancel()
        popupWindow?.dismiss()
        callback?.onHighlightClose(this, fromUser, containsTouch)
    }

    private companion object {
        const val DEFAULT_PADDING = 30
    }
}
