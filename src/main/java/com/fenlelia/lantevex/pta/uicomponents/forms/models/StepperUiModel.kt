/*
 * Field state with a value, an option list and a selected item; only error defaults to null.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

data class StepperUiModel(
    override val id: String,
    val value: String,
    val stepperOptions: List<StepperDataUiModel>,
    val selectedItem: String,
    val error: String? = null
) : FieldUiModel(id)
