/*
 * Module-internal field model carrying label text, an optional error, and a background flag that
 * defaults to false.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

internal data class LabelUiModel(
    override val id: String,
    val label: String,
    val error: String? = null,
    val hasBackground: Boolean = false,
) : FieldUiModel(id = id)
