/*
 * Passes when the value's string form parses to a Double of at least minValue; null fails because
 * "null" cannot be parsed.
 */
package com.fenlelia.android.forms.domain.validation

class Min<T : Comparable<T>>(private val minValue: T, override val message: String) : Validation<T> {

    override fun validate(value: T?): Boolean {
        return try {
            value.toString().toDouble() >= minValue.toString().toDouble()
        } catch (e: NumberFormatException) {
            false
        }
    }
}
