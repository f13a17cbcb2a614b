/*
 * Wraps the given string options in RETheme and hands them to RERadioButtonList, passing the
 * selected value and the callback through unchanged and adding radio colors taken from the theme.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.RERadioButtonList

@Composable
fun LantevexRadioButton(
    radioButtonOptions: List<String>,
    selectedOption: String?,
    onOptionSelected: (String?) -> Unit
) {
    RETheme {
        RERadioButtonList(
            radioOptions = radioButtonOptions,
            selectedOption = selectedOption,
            onOptionSelected = onOptionSelected,
            colors = radioButtonColors()
        )
    }
}

/**
 * Called from inside the RETheme block, so the primary color for selected buttons and the
 * on-surface color for unselected ones are read under that theme.
 */
@Composable
private fun radioButtonColors(): RadioButtonColors = RadioButtonDefaults.colors(
    selectedColor = RETheme.colors.colorPrimary,
    unselectedColor = RETheme.colors.colorOnSurface,
)
