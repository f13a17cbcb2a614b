/*
 * Passes when the string has at least minLength characters; a null string passes as well.
 */
package com.fenlelia.android.forms.domain.validation

class MinLength(private val minLength: Int, override val message: String) : Validation<String> {
    override fun validate(value: String?): Boolean {
        return value?.length?.let { it >= minLength } ?: true
    }
}
