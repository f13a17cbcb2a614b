/*
 * Int and Long helpers for density conversion, pattern formatting, locale re-parsing and price
 * text.
 */
@file:JvmName("IntExtensions")

package com.zalsafen.lantevex.base.utils

import android.content.res.Resources
import timber.log.Timber
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

fun Int.toDp(): Int {
    // Truncates toward zero: 10 at density 2.75 gives 3.
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

fun Int.toPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun Int.toDecimalFormat(format: String = "#,###,##0"): String {
    return DecimalFormat(format).format(this)
}

fun Long.toDecimalFormat(format: String = "#,###,##0"): String {
    return DecimalFormat(format).format(this)
}

/**
 * Formats the number with toString, then parses that text with the locale's formatter; on a parse
 * failure it logs and returns null.
 */
fun Int.toLocale(locale: Locale): Int? {
    return try {
        val numberFormatter = NumberFormat.getInstance(locale)
        numberFormatter.parse(this.toString())?.toInt()
    } catch (exception: ParseException) {
        Timber.e(exception, "Silenced error")
        null
    }
}

/**
 * Uses the default locale, so 1234 shows as "1,234 €" in English.
 */
fun Int.formatPrice(): String {
    val numberFormat: NumberFormat = NumberFormat.getInstance()
    numberFormat.minimumFractionDigits = 0
    return "${numberFormat.format(this)} €"
}
