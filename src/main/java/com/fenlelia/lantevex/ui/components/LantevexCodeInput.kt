/*
 * Shows a code-entry field by passing the caller's value, label, error flag and supporting text
 * straight to the shared RECodeInput, with colors and text styles taken from RETheme. The caller
 * owns the input state: value is shown as the code, and edits come back only through onCodeChange.
 * The same colors, style and isError go to both the whole input and each digit box, so they stay
 * consistent.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.RECodeDigitBorderBox
import com.zalsafen.realestate.ui.components.RECodeInput
import com.zalsafen.realestate.ui.components.RECodeInputDefaults

@Composable
fun LantevexCodeInput(
    modifier: Modifier = Modifier,
    codeLength: Int = 6,
    onCodeChange: (String) -> Unit,
    label: String = "",
    isError: Boolean = false,
    value: String = "",
    supportingText: String = "",
) {
    // The five colors are passed by position, so their order decides which role each takes in
    // reCodeInputColors. They are read before the RETheme block below is entered.
    val colors = RECodeInputDefaults.reCodeInputColors(
        RETheme.colors.colorOnSurfaceDim1,
        RETheme.colors.colorOnSurfaceDim1,
        RETheme.colors.colorOnSurfaceDim4,
        RETheme.colors.colorOnSurfaceDim1,
        RETheme.colors.colorError,
    )
    // The three typography slots are also positional, so reordering them changes which text gets
    // which style.
    val style =
        RECodeInputDefaults.reCodeInputTextStyles(
            RETheme.typography.caption2,
            RETheme.typography.caption1,
            RETheme.typography.body1,
        )
    RETheme {
        // supportingText is passed as errorMessage.
        RECodeInput(
            codeLength = codeLength,
            onCodeChange = onCodeChange,
            modifier = modifier,
            label = label,
            isError = isError,
            code = value,
            errorMessage = supportingText,
            colors = colors,
            style = style,
        ) { index: Int, code: String, rowScope: RowScope ->
            RECodeDigitBorderBox(
                index = index,
                code = code,
                colors = colors,
                typography = style,
                isError = isError,
                rowScope = rowScope,
            )
        }
    }
}

/**
 * Uses the defaults of six digits, an empty value and no error.
 */
@Composable
fun LantevexCodeInputPreview() {
    RETheme {
        LantevexCodeInput(onCodeChange = {})
    }
}
