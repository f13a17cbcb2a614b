/*
 * Mutable holder for one field's properties, set inside a DSL init block and copied into a Field
 * afterwards. By default a field is visible, enabled, not loading, null-valued and has no
 * validations.
 */
package com.fenlelia.android.forms.domain

import com.fenlelia.android.forms.domain.validation.Validation

@FormDslScope
open class FieldScope<T> {

    var display: String? = null
    var label: String = ""
    var hint: String = ""
    var value: T? = null
    var items: Map<T, String> = emptyMap()
    var hidden: Boolean = false
    var disabled: Boolean = false
    var isLoading: Boolean = false
    var validations = mutableListOf<Validation<T>>()
}
