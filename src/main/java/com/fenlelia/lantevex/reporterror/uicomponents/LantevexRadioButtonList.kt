/*
 * Shows a themed radio list by passing the caller's options and selection to RERadioButtonList
 * inside RETheme, coloring selected buttons with the primary color and unselected ones with
 * on-surface.
 */
package com.fenlelia.lantevex.reporterror.uicomponents

import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.RERadioButtonList

@Composable
fun LantevexRadioButtonList(
    options: List<String>,
    selectedOption: String?,
    onOptionSelected: (String) -> Unit,
) {
    RETheme {
        // Null selections from the inner list are dropped, so onOptionSelected only receives
        // non-null strings.
        RERadioButtonList(
            radioOptions = options,
            selectedOption = selectedOption,
            onOptionSelected = { it?.let(onOptionSelected) },
            colors =
                RadioButtonDefaults.colors(
                    selectedColor = RETheme.colors.colorPrimary,
                    unselectedColor = RETheme.colors.colorOnSurface,
                ),
        )
    }
}
