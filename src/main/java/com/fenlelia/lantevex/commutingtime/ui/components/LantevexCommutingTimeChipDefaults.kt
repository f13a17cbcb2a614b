/*
 * Builds Material 3 input-chip colors whose defaults come from the RETheme palette. Every
 * container slot (enabled, disabled, selected, disabled-selected) defaults to
 * colorSecondaryVariant, and every label and icon slot defaults to colorOnPrimary. With no
 * arguments, the chip therefore looks the same whether enabled, disabled or selected; callers
 * override only the slots they need, by name. Each parameter is forwarded unchanged to
 * InputChipDefaults.inputChipColors, with the ...IconContentColor parameters mapped onto that
 * function's ...IconColor slots.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenlelia.realestate.theme.RETheme

object LantevexCommutingTimeChipDefaults {
    /**
     * Default values read RETheme.colors at call time, so the function is composable and can only
     * be called from composition.
     */
    @Composable
    fun colors(
        containerColor: Color = RETheme.colors.colorSecondaryVariant,
        labelColor: Color = RETheme.colors.colorOnPrimary,
        leadingIconContentColor: Color = RETheme.colors.colorOnPrimary,
        trailingIconContentColor: Color = RETheme.colors.colorOnPrimary,
        disabledContainerColor: Color = RETheme.colors.colorSecondaryVariant,
        disabledLabelColor: Color = RETheme.colors.colorOnPrimary,
        disabledLeadingIconContentColor: Color = RETheme.colors.colorOnPrimary,
        disabledTrailingIconContentColor: Color = RETheme.colors.colorOnPrimary,
        selectedContainerColor: Color = RETheme.colors.colorSecondaryVariant,
        disabledSelectedContainerColor: Color = RETheme.colors.colorSecondaryVariant,
        selectedLabelColor: Color = RETheme.colors.colorOnPrimary,
        selectedLeadingIconContentColor: Color = RETheme.colors.colorOnPrimary,
        selectedTrailingIconContentColor: Color = RETheme.colors.colorOnPrimary,
    ): SelectableChipColors = InputChipDefaults.inputChipColors(
        containerColor = containerColor,
        labelColor = labelColor,
        leadingIconColor = leadingIconContentColor,
        trailingIconColor = trailingIconContentColor,
        disabledContainerColor = disabledContainerColor,
        disabledLabelColor = disabledLabelColor,
        disabledLeadingIconColor = disabledLeadingIconContentColor,
        disabledTrailingIconColor = disabledTrailingIconContentColor,
        selectedContainerColor = selectedContainerColor,
        disabledSelectedContainerColor = disabledSelectedContainerColor,
        selectedLabelColor = selectedLabelColor,
        selectedLeadingIconColor = selectedLeadingIconContentColor,
        selectedTrailingIconColor = selectedTrailingIconContentColor,
    )
}
