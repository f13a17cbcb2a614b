/*
 * Holds an id, a label and an ordered list of Field values typed to Any.
 */
package com.fenlelia.android.forms.domain.model

data class Step(
    val id: String,
    val label: String,
    val fields: List<Field<Any>>
)
