package com.oblera.formui.utils

import android.text.Editable
import android.text.TextWatcher
import java.text.NumberFormat

/**
 * Shows the typed number with the formatter's grouping (1200 reads "1.200" with a Spanish formatter)
 * and reports the plain digits through onValueChanged. formatInput gives the grouped text of a value.
 */
abstract class NumberFormatterTextWatcher(private val numberFormatter: NumberFormat) : TextWatcher {

    abstract fun onValueChanged(value: String)

    fun formatInput(value: String?): String {
        val digits = value.orEmpty().filter { it.isDigit() }
        return if (digits.isEmpty()) "" else numberFormatter.format(digits.toBigInteger())
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        val digits = editable.filter { it.isDigit() }.toString()
        val formatted = formatInput(digits)
        // Replacing the text calls this watcher again with the formatted text, which reports it.
        if (formatted != editable.toString()) {
            editable.replace(0, editable.length, formatted)
        } else {
            onValueChanged(digits)
        }
    }
}
