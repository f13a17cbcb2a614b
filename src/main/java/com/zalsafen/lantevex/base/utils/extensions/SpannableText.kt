/*
 * Models a text segment with an optional style: Regular has no style, and Bold builds its own bold
 * StyleSpan for each instance.
 */
package com.zalsafen.lantevex.base.utils.extensions

import android.graphics.Typeface
import android.text.style.StyleSpan

sealed class SpannableText(
    val segmentText: String,
    val style: StyleSpan? = null
) {

    data class Regular(val text: String) : SpannableText(text)

    data class Bold(val text: String) : SpannableText(text, StyleSpan(Typeface.BOLD))
}
