/*
 * Carries a title field's error texts, placeholder and live input.
 */
package com.fenlelia.lantevex.favorites.ui.components.model

import androidx.compose.runtime.MutableState

/**
 * Input is a Compose MutableState, so edits reach composables that read it without building a new
 * model.
 */
data class ListTitleTextFieldUiModel(
    val emptyTitleError: String,
    val titleInUseError: String,
    val input: MutableState<String>,
    val placeholder: String
)
