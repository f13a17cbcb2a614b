/*
 * Wraps the shared PhoneCodeInput composable in the app's theme, building one set of colours and
 * one set of text styles and passing them both to the input and to every digit cell. Input
 * parameters pass straight through under other names: length becomes codeLength, value becomes
 * code and supportingText becomes error. The function holds no state of its own, and edits leave
 * only through onCodeChange.
 */
package com.fenlelia.lantevex.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.phonevalidation.ui.components.CodeDigitBorderBox
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneCodeInput
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneCodeInputDefaults
import com.fenlelia.realestate.theme.RETheme

/**
 * isError goes both to the input and to each cell, so the label, error text and cell borders
 * follow the same flag.
 */
@Composable
fun LantevexPhoneCodeInput(
    length: Int,
    onCodeChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    value: String = "",
    supportingText: String = "",
) {
    // Label and digit text share colorOnSurfaceDim1, and borders use the dimmer
    // colorOnSurfaceDim4.
    val phoneCodeColors = PhoneCodeInputDefaults.phoneCodeColors(
        labelColor = RETheme.colors.colorOnSurfaceDim1,
        borderColor = RETheme.colors.colorOnSurfaceDim4,
        textColor = RETheme.colors.colorOnSurfaceDim1,
        errorColor = RETheme.colors.colorError,
    )
    // The label uses captionBold, the error text uses caption and the digits use body1.
    val phoneCodeTextStyles = PhoneCodeInputDefaults.phoneCodeTextStyles(
        labelStyle = RETheme.typography.captionBold,
        errorStyle = RETheme.typography.caption,
        textStyle = RETheme.typography.body1,
    )
    RETheme {
        // The trailing lambda receives the cell index, the current code and the row scope, and
        // draws each cell with the same colours and styles as the label.
        PhoneCodeInput(
            codeLength = length,
            label = label,
            onCodeChange = onCodeChange,
            modifier = modifier,
            code = value,
            isError = isError,
            error = supportingText,
            colors = phoneCodeColors,
            style = phoneCodeTextStyles,
        ) { index, code, rowScope ->
            CodeDigitBorderBox(
                index = index,
                code = code,
                colors = phoneCodeColors,
                typography = phoneCodeTextStyles,
                isError = isError,
                rowScope = rowScope,
            )
        }
    }
}

/**
 * With isError left at its default of false, this preview shows the input without an error.
 */
@Preview
@Composable
fun LantevexPhoneCodeInputPreview() = LantevexThemePreview {
    // value and supportingText keep their empty defaults, and onCodeChange discards every edit, so
    // the preview always shows four cells with an empty code.
    LantevexPhoneCodeInput(
        length = 4,
        onCodeChange = {},
        label = "Code",
    )
}
