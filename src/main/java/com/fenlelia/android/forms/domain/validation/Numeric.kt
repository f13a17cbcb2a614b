/*
 * Passes when the value's string form parses as an Int or a Double, e.g. "3.5"; null fails.
 */
package com.fenlelia.android.forms.domain.validation

class Numeric(override val message: String) : Validation<Any> {

    override fun validate(value: Any?): Boolean {
        return value != null && (value.toString().toIntOrNull() != null || value.toString().toDoubleOrNull() != null)
    }

}
