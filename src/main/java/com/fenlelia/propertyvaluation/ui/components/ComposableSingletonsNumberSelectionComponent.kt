/*
 * Exposes one composable lambda that calls NumberSelectionComponent with five options, the last
 * being "+5", and a selection state whose value matches none of them.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

internal val numberSelectionPreview: @Composable (() -> Unit)
    get() = {
        NumberSelectionComponent(
            options = listOf("1", "2", "3", "4", "+5"),
            selectedOption = mutableStateOf("")
        )
    }
