/*
 * Formats an Int using a DecimalFormat pattern and the locale's symbols. For example, with the
 * default pattern, 1234567 becomes 1,234,567 under Locale.US.
 */
package com.fenlelia.realestate.presentation

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Int.format(pattern: String = "#,###", locale: Locale): String {
    return DecimalFormat(pattern, DecimalFormatSymbols(locale)).format(this)
}
