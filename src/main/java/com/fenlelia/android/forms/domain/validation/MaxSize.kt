/*
 * Passes when a list has at most maxSize elements; null passes, and any other value is cast to
 * List.
 */
package com.fenlelia.android.forms.domain.validation

class MaxSize(private val maxSize: Int, override val message: String) : Validation<Any> {

    override fun validate(value: Any?): Boolean {
        return value?.let {
            val list: List<*> = value as List<*>
            list.size <= maxSize
        } ?: true
    }
}
