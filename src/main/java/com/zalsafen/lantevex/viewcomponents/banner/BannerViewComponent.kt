/*
 * A FrameLayout that builds its own title, message and two buttons in code, and implements
 * DialogInterface so the right button's action can receive the banner as a dialog. A Builder
 * collects the texts, button actions and a dismiss callback. Then showOk, showWarning or showError
 * passes them, with a background colour, to the private show, which fills the views and makes the
 * banner visible. Buttons, cancel(), the auto-dismiss timer and callers all close it through
 * dismiss(). dismiss() hides the view and runs the stored callback at most once per show.
 */
package com.zalsafen.lantevex.viewcomponents.banner

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Feedback banner placed in a layout: a message with an optional title and up to two buttons,
 * shown in the style of its kind (ok, warning, error) until a button or dismiss() closes it.
 */
class BannerViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DialogInterface {

    private val titleView = TextView(context)
    private val messageView = TextView(context)
    private val leftButton = Button(context)
    private val rightButton = Button(context)
    private var onDismissListener: (() -> Unit)? = null

    init {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
            addView(leftButton)
            addView(rightButton)
        }
        content.addView(titleView)
        content.addView(messageView)
        content.addView(buttons)
        addView(content)
        // The banner starts hidden; only show() makes it visible.
        visibility = View.GONE
    }

    override fun cancel() = dismiss()

    override fun dismiss() {
        // This check means the callback runs only if the banner was on screen. For example, if a
        // button closes it at 1 s, the timer's dismiss at 4 s finds it already gone and calls
        // nothing.
        val wasShown = visibility == View.VISIBLE
        visibility = View.GONE
        // Told once per shown banner, whichever way it was closed.
        val listener = onDismissListener
        // The callback is cleared before it runs, so a callback that shows the banner again keeps
        // the new callback that show stored.
        onDismissListener = null
        if (wasShown) listener?.invoke()
    }

    private fun show(background: Int, title: CharSequence?, message: CharSequence?,
                     right: Pair<CharSequence, ((DialogInterface) -> Unit)?>?,
                     left: Pair<CharSequence, (() -> Unit)?>?, autoDismiss: Boolean,
                     onDismiss: (() -> Unit)?) {
        // If the banner is already showing, the previous callback is replaced without being run.
        onDismissListener = onDismiss
        setBackgroundColor(background)
        titleView.text = title
        // The title is hidden when null or empty. The message view stays visible even with a null
        // message.
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        messageView.text = message
        rightButton.visibility = if (right == null) View.GONE else View.VISIBLE
        // A button with no entry is hidden. Its click listener from an earlier show stays set, but
        // a hidden view receives no clicks.
        right?.let { (text, action) ->
            rightButton.text = text
            rightButton.setOnClickListener {
                // dismiss runs before the action, so the onDismiss callback fires before the
                // button's own action.
                dismiss()
                action?.invoke(this)
            }
        }
        leftButton.visibility = if (left == null) View.GONE else View.VISIBLE
        left?.let { (text, action) ->
            leftButton.text = text
            leftButton.setOnClickListener {
                dismiss()
                action?.invoke()
            }
        }
        visibility = View.VISIBLE
        // The posted dismiss runs after AUTO_DISMISS_MILLIS, which is 4000 ms. If the banner is
        // already hidden by then, it only sets GONE again and calls nothing.
        if (autoDismiss) postDelayed({ dismiss() }, AUTO_DISMISS_MILLIS)
    }

    /**
     * Holds the content for one banner. Nothing is shown until a show method is called, and
     * calling one again re-shows the same stored values.
     */
    class Builder(private val banner: BannerViewComponent) {
        private val context: Context = banner.context
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var right: Pair<CharSequence, ((DialogInterface) -> Unit)?>? = null
        private var left: Pair<CharSequence, (() -> Unit)?>? = null
        private var onDismiss: (() -> Unit)? = null

        /**
         * String resource ids are resolved at once with the banner's context, so later
         * configuration changes do not affect the stored text.
         */
        fun withTitle(@StringRes title: Int) = apply { this.title = context.getString(title) }

        fun withTitle(title: CharSequence) = apply { this.title = title }

        fun withMessage(@StringRes message: Int) = apply { this.message = context.getString(message) }

        fun withMessage(message: CharSequence) = apply { this.message = message }

        /**
         * The right button's action receives the banner as a DialogInterface; the left button's
         * action receives nothing.
         */
        fun withRightButton(@StringRes text: Int, action: ((DialogInterface) -> Unit)? = null) =
            apply { right = context.getString(text) to action }

        fun withLeftButton(@StringRes text: Int, action: (() -> Unit)? = null) =
            apply { left = context.getString(text) to action }

        /**
         * Runs when the shown banner closes: by a button, by dismiss() or after autoDismiss.
         */
        fun onDismiss(action: () -> Unit) = apply { onDismiss = action }

        fun showOk(autoDismiss: Boolean = false) =
            banner.show(COLOR_OK, title, message, right, left, autoDismiss, onDismiss)

        fun showWarning(autoDismiss: Boolean = false) =
            banner.show(COLOR_WARNING, title, message, right, left, autoDismiss, onDismiss)

        fun showError(autoDismiss: Boolean = false) =
            banner.show(COLOR_ERROR, title, message, right, left, autoDismiss, onDismiss)
    }

    private companion object {
        const val AUTO_DISMISS_MILLIS = 4000L
        val COLOR_OK = Color.parseColor("#E6F4EA")
        val COLOR_WARNING = Color.parseColor("#FFF4E5")
        val COLOR_ERROR = Color.parseColor("#FDECEA")
    }
}
