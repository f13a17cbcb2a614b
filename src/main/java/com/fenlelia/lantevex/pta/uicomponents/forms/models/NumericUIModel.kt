/*
 * Holds one form field's state: its text value plus optional texts that default to null.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

data class NumericUIModel(
    override val id: String,
    val value: String,
    val placeholder: String? = null,
    val label: String? = null,
    val display: String? = null,
    val error: String? = null
) : FieldUiModel(id)
