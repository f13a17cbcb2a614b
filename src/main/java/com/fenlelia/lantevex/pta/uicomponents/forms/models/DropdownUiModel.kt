/*
 * Dropdown field with a label, an option list and an optional error.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

data class DropdownUiModel(
    override val id: String,
    val label: String,
    val options: List<DropdownOptionUiModel>,
    val error: String? = null,
) : FieldUiModel(id)
