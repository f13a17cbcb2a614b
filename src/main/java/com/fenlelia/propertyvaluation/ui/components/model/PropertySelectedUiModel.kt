/*
 * Keeps address and cadastral reference as observable Compose state, both starting as empty
 * strings.
 */
package com.fenlelia.propertyvaluation.ui.components.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class PropertySelectedUiModel(
    val address: MutableState<String> = mutableStateOf(""),
    val cadastralReference: MutableState<String> = mutableStateOf("")
)
