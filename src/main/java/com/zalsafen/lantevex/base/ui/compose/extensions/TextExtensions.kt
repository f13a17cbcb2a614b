/*
 * String helpers for building text that is partly bold, appending text when a condition holds, and
 * turning HTML entities into the characters they stand for.
 */
package com.zalsafen.lantevex.base.ui.compose.extensions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

fun String.withBoldStyle(boldText: String): AnnotatedString {
    val annotatedString = buildAnnotatedString {
        // Only the first match is bolded. For example, "Total 90 m" with "90" gives index 6, so
        // "Total " stays plain, "90" is bold and " m" stays plain.
        val boldTextIndex = this@withBoldStyle.indexOf(boldText)
        if (boldTextIndex != -1) {
            append(this@withBoldStyle.substring(0, boldTextIndex))

            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(boldText)
            }

            append(this@withBoldStyle.substring(boldTextIndex + boldText.length))
        } else {
            // With no match, the whole text is added with no bold span.
            append(this@withBoldStyle)
        }
    }
    return annotatedString
}

fun String.appendWithHighLighted(highlightedText: String?): AnnotatedString {
    val annotatedString = buildAnnotatedString {
        append(this@appendWithHighLighted)

        if (highlightedText != null) {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                // A space is added before the bold text, so "Area" with "90" reads "Area 90".
                append(" $highlightedText")
            }
        }
    }

    return annotatedString
}

/**
 * The condition is run once, each time this is called.
 */
fun String.appendIf(value: String, condition: () -> Boolean): String =
    if (condition()) this + value else this

fun String.replaceSpecialCharacters(): String {
    val specialCharacters = listOf(
        "&sup2;" to "²"
    )
    var replacedString = this
    // Each pair replaces every match in turn.
    specialCharacters.forEach {
        // Example: "90 m&sup2;" becomes "90 m²".
        replacedString = replacedString.replace(it.first, it.second)
    }
    return replacedString
}
