/*
 * Formats Int or Double prices as grouped text, building a new DecimalFormat on each call.
 */
package com.zalsafen.lantevex.base.ui.formatter

import java.text.DecimalFormat

class PriceFormatter {

    fun map(value: Int): String {
        // Group separators follow the default locale, so 1234567 becomes "1,234,567" where that
        // locale uses commas.
        val df = DecimalFormat("###,###")
        return df.format(value)
    }

    fun map(value: Double): String {
        // The pattern has no fraction digits, so a Double is rounded half-even to a whole number,
        // for example 2.5 gives "2".
        val df = DecimalFormat("###,###")
        return df.format(value)
    }

    companion object
}
