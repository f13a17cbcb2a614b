/*
 * Fails only for null and the empty string; blank text such as a space passes.
 */
package com.fenlelia.android.forms.domain.validation

class NotNull(override val message: String) : Validation<Any> {

    override fun validate(value: Any?): Boolean {
        return value != null && value != ""
    }
}
