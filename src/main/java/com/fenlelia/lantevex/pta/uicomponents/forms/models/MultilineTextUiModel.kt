/*
 * Field model for multi-line text with its current value, a maxChars limit, placeholder text and
 * an optional error; the model does not apply maxChars to value itself.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

data class MultilineTextUiModel(
    override val id: String,
    val value: String,
    val maxChars: Int,
    val placeholder: String,
    val error: String? = null,
) : FieldUiModel(id = id)
