/*
 * Field model keeping every chip item alongside the chosen ones, both as full ChipItemUiModel
 * objects rather than bare strings.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel

/**
 * Being a data class, two instances compare equal only when id, error and both lists match element
 * by element.
 */
data class MultiPickerUiModel(
    override val id: String,
    val items: List<ChipItemUiModel<String>>,
    val selectedValues: List<ChipItemUiModel<String>>,
    val error: String? = null,
) : FieldUiModel(id = id)
