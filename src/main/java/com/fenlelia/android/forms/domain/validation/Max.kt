/*
 * Passes when the value, read as a Double through its string form, is at most maxValue; null
 * counts as 0.0 and unparsable text fails, so "12" against 10 fails.
 */
package com.fenlelia.android.forms.domain.validation

class Max<T : Comparable<T>>(private val maxValue: T, override val message: String) : Validation<T> {

    override fun validate(value: T?): Boolean {
        return try {
            val valueToValidate = value?.toString()?.toDouble() ?: 0.0
            valueToValidate <= maxValue.toString().toDouble()
        } catch (e: NumberFormatException) {
            false
        }
    }
}
