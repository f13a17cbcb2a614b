/*
 * Field state with a label, a hint and an items map; value and error default to null.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

data class PickerUiModel(
    override val id: String,
    val label: String,
    val hint: String,
    val items: Map<String, String>,
    val value: String? = null,
    val error: String? = null
) : FieldUiModel(id)
