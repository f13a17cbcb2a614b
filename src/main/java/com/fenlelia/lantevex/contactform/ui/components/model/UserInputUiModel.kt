/*
 * Holds one field's text and enabled flag, with error state that Compose observes and can change
 * in place.
 */
package com.fenlelia.lantevex.contactform.ui.components.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class UserInputUiModel(
    val input: String,
    val enabled: Boolean = true,
    val showError: MutableState<Boolean> = mutableStateOf(false),
    val errorLabel: MutableState<String> = mutableStateOf("")
)
