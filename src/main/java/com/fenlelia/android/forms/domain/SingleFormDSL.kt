/*
 * Builds a Form.Single from a FormScope block. Only id, fields and rules come from the DSL;
 * entityId, title, success and failure are set to empty strings.
 */
package com.fenlelia.android.forms.domain

import com.fenlelia.android.forms.domain.model.Form

fun singleForm(
    formId: String,
    init: FormScope.() -> Unit,
): Form.Single {
    val builder = FormScope().apply(init)
    return Form.Single(
        id = formId,
        entityId = "",
        title = "",
        success = "",
        fields = builder.fields,
        rules = builder.rules,
        failure = "",
    )
}
