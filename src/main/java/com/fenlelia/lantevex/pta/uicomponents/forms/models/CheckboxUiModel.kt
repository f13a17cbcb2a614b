/*
 * Checkbox field state. When omitted, error defaults to null and background to false.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

import androidx.compose.runtime.Immutable

@Immutable
data class CheckboxUiModel(
    override val id: String,
    val label: String,
    val isChecked: Boolean,
    val error: String? = null,
    val hasBackground: Boolean = false,
) : FieldUiModel(id)
