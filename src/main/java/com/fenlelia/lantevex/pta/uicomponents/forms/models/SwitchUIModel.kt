/*
 * Field state with a label and a checked flag; enabled defaults to true and error to null.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

data class SwitchUIModel(
    override val id: String,
    val label: String,
    val checked: Boolean,
    val enabled: Boolean = true,
    val error: String? = null
) : FieldUiModel(id)
