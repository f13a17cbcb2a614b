/*
 * Shows a styled tooltip anchored to a view. The public entry chooses a path by whether a title
 * resource is given: the titled path puts a bold title line above the message, and the other uses
 * the message alone. Both paths end in one shared builder that sets style, width, animation,
 * overlay and close policy before showing.
 */
package com.zalsafen.lantevex.base.utils.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.StringRes
import com.zalsafen.lantevex.baseui.R
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import java.util.concurrent.TimeUnit

/**
 * The default duration is nine seconds, handed to the builder as 9000 milliseconds.
 */
fun View.showTooltip(
    @StringRes message: Int,
    @StringRes title: Int? = null,
    gravity: Tooltip.Gravity = Tooltip.Gravity.TOP,
    duration: Long = TimeUnit.SECONDS.toMillis(9)
) {
    if (title == null) {
        createToolTipWithoutTitle(message, gravity, duration)
    } else {
        createToolTipWithTitle(title, message, gravity, duration)
    }
}

private fun View.createToolTipWithoutTitle(message: Int, gravity: Tooltip.Gravity, duration: Long) {
    val messageText = SpannableString(context.getString(message))

    createToolTip(
        messageText,
        gravity,
        duration
    )
}

private fun View.createToolTipWithTitle(
    @StringRes title: Int,
    @StringRes message: Int,
    gravity: Tooltip.Gravity,
    duration: Long
) {
    createToolTip(
        composeMessageWithTitle(context, title, message),
        gravity,
        duration
    )
}

/**
 * The title in bold on its own line, then the message.
 */
private fun composeMessageWithTitle(context: Context, @StringRes title: Int, @StringRes message: Int): CharSequence {
    val titleText = context.getString(title)
    return SpannableStringBuilder(titleText)
        .apply { setSpan(StyleSpan(Typeface.BOLD), 0, titleText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        .append("\n")
        .append(context.getString(message))
}

private fun View.createToolTip(message: CharSequence, gravity: Tooltip.Gravity, duration: Long) {
    Tooltip.Builder(context)
        .anchor(this, 0, 0, false)
        .text(message)
        .styleId(R.style.ToolTipStyle)
        .maxWidth(this.context.resources.displayMetrics.widthPixels / 2)
        .arrow(true)
        .floatingAnimation(Tooltip.Animation.DEFAULT)
        .showDuration(duration)
        .overlay(true)
        .closePolicy(buildClosePolicy())
        .create()
        .show(this, gravity, true)
}

/**
 * Dismisses on touches both outside and inside the tooltip, with consume also enabled.
 */
private fun buildClosePolicy() = ClosePolicy.Builder()
    .outside(true)
    .consume(true)
    .inside(true)
    .build()
