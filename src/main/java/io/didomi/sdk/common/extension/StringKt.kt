/*
 * Provides String extensions for HTML parsing, lenient Long parsing and locale-aware case
 * transformation.
 */
package io.didomi.sdk.common.extension

import android.os.Build
import android.text.Html
import android.text.Spanned

import io.didomi.sdk.resources.StringTransformation

import java.util.Locale

internal fun String.toHtml(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        (Html.fromHtml(this))
    }

internal fun String?.toSafeLong(default: Long): Long =
    try {
        // Keeps only the integer part before a dot or comma, so "12.9" gives 12 and "3,5" gives 3;
        // null or unparsable text gives default.
        this?.substringBefore(".")?.substringBefore(",")?.toLong() ?: default
    } catch (exception: NumberFormatException) {
        default
    }

internal fun String?.transform(transformation: StringTransformation, locale: Locale): String =
    when {
        // Null and blank input both give an empty string before any transformation is checked.
        this == null || this.isBlank() -> ""
        transformation == StringTransformation.UPPER_CASE -> this.uppercase(locale)
        transformation == StringTransformation.LOWER_CASE -> this.lowercase(locale)
        else -> this
    }
