/*
 * One dropdown option, pairing a value with its display text.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

import androidx.compose.runtime.Immutable

@Immutable
data class DropdownOptionUiModel(
    val value: String,
    val text: String,
)
