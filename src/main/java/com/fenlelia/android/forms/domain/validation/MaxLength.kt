/*
 * Passes when the string's length is at most maxLength, inclusive; a null string passes.
 */
package com.fenlelia.android.forms.domain.validation

class MaxLength(private val maxLength: Int, override val message: String) : Validation<String> {
    override fun validate(value: String?): Boolean {
        return value?.length?.let { it <= maxLength } ?: true
    }

}
