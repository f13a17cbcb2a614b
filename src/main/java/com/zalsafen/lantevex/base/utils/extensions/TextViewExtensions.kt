package com.zalsafen.lantevex.base.utils.extensions

import android.text.SpannableString
import android.widget.TextView

/**
 * Segments are joined in order, and only styled segments get a span.
 */
fun TextView.setSpannableValues(
    vararg segments: SpannableText
) {
    var accText = ""
    val spans = mutableListOf<Span?>()
    segments.forEach { segment ->
        accText += segment.segmentText
        segment.style?.let { style ->
            // The segment was just appended, so it starts where the accumulated text minus the segment ends
            val start = accText.length - segment.segmentText.length
            // Example: "Hi " then Bold("you") gives text length 6 and a span from 3 to 6.
            spans.add(Span(style, start, start + segment.segmentText.length))
        }
    }

    val spannableDescription = SpannableString(accText)
    spans.filterNotNull().forEach {
        spannableDescription.setSpan(it.style, it.start, it.end, it.flags)
    }

    text = spannableDescription
}
