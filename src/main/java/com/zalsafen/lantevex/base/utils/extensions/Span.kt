/*
 * Pairs a StyleSpan with its character range; flags default to exclusive at both edges.
 */
package com.zalsafen.lantevex.base.utils.extensions

import android.text.Spannable
import android.text.style.StyleSpan

data class Span(
    val style: StyleSpan,
    val start: Int,
    val end: Int,
    val flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
)
