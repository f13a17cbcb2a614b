package com.fenlelia.lantevex.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.phonevalidation.ui.components.CodeDigitBorderBox
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneCodeInput
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneCodeInputDefaults
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexPhoneCodeInput(
    length: Int,
    onCodeChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    value: String = "",
    supportingText: String = "",
) {
    // Colors and styles are read before the RETheme block below opens, so they resolve against the
    // theme already provided by the caller.
    val phoneCodeColors = PhoneCodeInputDefaults.phoneCodeColors(
        supportingText = RETheme.colors.colorOnSurfaceDim1,
        label = RETheme.colors.colorOnSurfaceDim1,
        border = RETheme.colors.colorOnSurfaceDim4,
        text = RETheme.colors.colorOnSurfaceDim1,
        error = RETheme.colors.colorError,
    )
    val phoneCodeTextStyles = PhoneCodeInputDefaults.phoneCodeTextStyles(
        label = RETheme.typography.captionBold,
        supportingText = RETheme.typography.caption,
        codeText = RETheme.typography.body1,
    )
    RETheme {
        // The same colors and styles go to the input and to every digit cell, so label, border and
        // digits stay consistent.
        PhoneCodeInput(
            length = length,
            label = label,
            onCodeChange = onCodeChange,
            modifier = modifier,
            value = value,
            enabled = enabled,
            supportingText = supportingText,
            phoneCodeColors = phoneCodeColors,
            phoneCodeTextStyles = phoneCodeTextStyles,
        ) { index, code, rowScope ->
            CodeDigitBorderBox(
                index = index,
                value = code,
                phoneCodeColors = phoneCodeColors,
                phoneCodeTextStyles = phoneCodeTextStyles,
                enabled = enabled,
                rowScope = rowScope,
            )
        }
    }
}

/**
 * With enabled left at its default of false, this preview shows the disabled state.
 */
@Preview
@Composable
fun LantevexPhoneCodeInputPreview() = LantevexThemePreview {
    LantevexPhoneCodeInput(
        length = 4,
        onCodeChange = {},
        label = "Code",
    )
}
