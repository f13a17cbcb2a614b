/*
 * Wraps the shared PhoneCodeInput composable with this app's theme colours and typography. The
 * caller owns the entered code: it passes inputValue in and receives each change through
 * onCodeChange. The label, error flag and error message pass straight through. Each digit box is
 * drawn by CodeDigitBorderBox with the same colour and text-style objects and the same error flag,
 * so boxes and field agree.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneCodeInput
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneCodeInputDefaults
import com.fenlelia.realestate.phonevalidation.ui.components.CodeDigitBorderBox
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexPhoneCodeInput(
    codeLength: Int,
    onCodeChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    inputValue: String = "",
    errorMessage: String = "",
) {
    // Both outline colours and the plain box colour use colorOnSurfaceDim1, so in colour the
    // selected box differs only by its colorOnSurfaceDim4 box colour.
    val colors = PhoneCodeInputDefaults.phoneCodeColors(
        colorOnCodeBox = RETheme.colors.colorOnSurfaceDim1,
        colorOutlinedCodeBox = RETheme.colors.colorOnSurfaceDim1,
        colorSelectedCodeBox = RETheme.colors.colorOnSurfaceDim4,
        colorSelectedOutlinedCodeBox = RETheme.colors.colorOnSurfaceDim1,
        colorErrorCodeBox = RETheme.colors.colorError,
    )
    val textStyle = PhoneCodeInputDefaults.phoneCodeTextStyles(
        codeTextStyle = RETheme.typography.captionBold,
        labelTextStyle = RETheme.typography.caption,
        errorTextStyle = RETheme.typography.body1
    )

    RETheme {
        PhoneCodeInput(
            codeLength = codeLength,
            value = inputValue,
            onCodeEntered = onCodeChange,
            modifier = modifier,
            label = label,
            isCodeInvalid = isError,
            errorMessage = errorMessage,
            colors = colors,
            textStyles = textStyle,
            codeDigitBorderBox = { index, code, rowScope ->
                CodeDigitBorderBox(
                    index,
                    code,
                    colors,
                    textStyle,
                    isError,
                    rowScope
                )
            },
        )
    }
}
