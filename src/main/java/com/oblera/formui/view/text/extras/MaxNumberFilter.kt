/*
 * An input filter that rejects a typed character when the field's digits, read as a Long, would
 * exceed maxValue.
 */
package com.oblera.formui.view.text.extras

import android.text.InputFilter
import android.text.Spanned

class MaxNumberFilter(private val maxValue: Long) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (source.length > 1) return null // ignore paste

        // Builds the text as it would read after the edit.
        val newTextStr: String = StringBuilder(dest.toString()).replace(dstart, dend, source.toString()).toString()

        // Non-digits are dropped, so "1,250" is checked as 1250.
        val onlyDigits = buildString {
            newTextStr.forEach { if (it.isDigit()) append(it) }
        }

        // Example: with maxValue 100 and the text "10", typing "0" gives 100 and is kept, while
        // typing "5" gives 105 and is rejected.
        onlyDigits.toLongOrNull()?.let { conversion ->
            if (conversion <= maxValue) return null
        }

        return "" // cancel typing
    }
}
