/*
 * Builds a Form.Steps from a StepsFormScope block, taking its steps and rules. entityId, title,
 * success and failure are set to empty strings.
 */
package com.fenlelia.android.forms.domain

import com.fenlelia.android.forms.domain.model.Form

fun stepsForm(
    formId: String,
    init: StepsFormScope.() -> Unit,
): Form.Steps {
    val builder = StepsFormScope().apply(init)
    return Form.Steps(
        id = formId,
        entityId = "",
        title = "",
        success = "",
        steps = builder.steps,
        rules = builder.rules,
        failure = "",
    )
}
