/*
 * Passes when the value's whole string form matches the regex, which is rebuilt on every call;
 * null passes.
 */
package com.fenlelia.android.forms.domain.validation

import kotlin.text.Regex

class Pattern(private val pattern: String, override val message: String) : Validation<Any> {

    override fun validate(value: Any?): Boolean {
        return value?.let {
            val regex = Regex(pattern)
            regex.matches(value.toString())
        } ?: true
    }

}
