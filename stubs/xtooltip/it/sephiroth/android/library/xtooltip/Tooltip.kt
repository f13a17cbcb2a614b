// Stand-in for XTooltip (it.sephiroth), which no registry serves: a text popup by the anchor that closes on touch or after its duration.
package it.sephiroth.android.library.xtooltip

import android.content.Context
import android.view.Gravity as AndroidGravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class Tooltip private constructor(private val builder: Builder) {

    private var popup: PopupWindow? = null

    /**
     * fitToScreen is ignored here, unlike XTooltip, which uses it to keep the tooltip on the
     * screen.
     */
    fun show(parent: View, gravity: Gravity, fitToScreen: Boolean) {
        val context = builder.context
        val textView = TextView(context, null, 0, builder.styleId).apply {
            text = builder.text
            if (builder.maxWidth > 0) maxWidth = builder.maxWidth
        }
        val window = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val policy = builder.closePolicy
        window.isOutsideTouchable = policy.outside
        window.isFocusable = false
        window.setTouchInterceptor { _, event ->
            val inside = event.action != MotionEvent.ACTION_OUTSIDE
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_OUTSIDE) {
                if ((inside && policy.inside) || (!inside && policy.outside)) {
                    dismiss()
                    return@setTouchInterceptor policy.consume
                }
            }
            false
        }
        popup = window
        val anchor = builder.anchorView ?: parent
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2).also { anchor.getLocationInWindow(it) }
        val x = location[0] + builder.anchorX + when (gravity) {
            Gravity.LEFT, Gravity.START -> -textView.measuredWidth
            Gravity.RIGHT, Gravity.END -> anchor.width
            else -> (anchor.width - textView.measuredWidth) / 2
        }
        val y = location[1] + builder.anchorY + when (gravity) {
            Gravity.TOP -> -textView.measuredHeight
            Gravity.BOTTOM -> anchor.height
            else -> (anchor.height - textView.measuredHeight) / 2
        }
        if (anchor.windowToken == null) return
        window.showAtLocation(anchor, AndroidGravity.NO_GRAVITY, x, y)
        if (builder.showDuration > 0) anchor.postDelayed({ dismiss() }, builder.showDuration)
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    enum class Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER, START, END }

    /** The tooltip's floating motion; this stand-in draws it still. */
    class Animation private constructor() {
        companion object {
            @JvmField val DEFAULT = Animation()
        }
    }

    class Builder(internal val context: Context) {
        internal var anchorView: View? = null
        internal var anchorX = 0
        internal var anchorY = 0
        internal var text: CharSequence = ""
        internal var styleId = 0
        internal var maxWidth = 0
        internal var showDuration = 0L
        internal var closePolicy = ClosePolicy.Builder().inside(true).outside(true).build()

        /**
         * follow is ignored here; XTooltip can move the tooltip along with its anchor.
         */
        fun anchor(view: View, xoff: Int, yoff: Int, follow: Boolean): Builder = apply {
            anchorView = view; anchorX = xoff; anchorY = yoff
        }
        fun text(text: CharSequence): Builder = apply { this.text = text }
        fun styleId(styleId: Int): Builder = apply { this.styleId = styleId }
        fun maxWidth(maxWidth: Int): Builder = apply { this.maxWidth = maxWidth }
        /**
         * The arrow setting is ignored here, unlike XTooltip, which draws an arrow pointing at the
         * anchor.
         */
        fun arrow(arrow: Boolean): Builder = this
        fun floatingAnimation(animation: Animation?): Builder = this
        fun showDuration(duration: Long): Builder = apply { showDuration = duration }
        /**
         * The overlay setting is ignored here, unlike XTooltip, which can draw an overlay on the
         * anchor.
         */
        fun overlay(overlay: Boolean): Builder = this
        fun closePolicy(policy: ClosePolicy): Builder = apply { closePolicy = policy }
        fun create(): Tooltip = Tooltip(this)
    }
}
