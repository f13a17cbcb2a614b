/*
 * Fieldset entry in the field model hierarchy, carrying an id and label.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

import androidx.compose.runtime.Immutable

@Immutable
data class FieldsetUiModel(
    override val id: String,
    val label: String,
) : FieldUiModel(id)
