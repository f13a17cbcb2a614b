package com.zalsafen.lantevex.base.ui.formatter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalDigitsInputFilter(
  digitsBeforeZero: Int,
  digitsAfterZero: Int
) : InputFilter {
  /**
   * Example: with (5, 3) this allows up to 4 digits before the dot and up to 2 after it.
   */
  private val pattern: Pattern by lazy {
    Pattern.compile(
        "[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?"
    )
  }

  override fun filter(
    source: CharSequence?,
    start: Int,
    end: Int,
    dest: Spanned,
    dstart: Int,
    dend: Int
  ): CharSequence? {
    // Returning "" drops the typed text; null keeps it unchanged. The check runs on the text as it
    // would be after this edit.
    return if (pattern.matcher(dest.replaceRange(dstart, dend, source?.subSequence(start, end) ?: "")).matches().not()) {
      ""
    } else {
      null
    }
  }
}
