/*
 * Design-time preview of the phone code input with six boxes, a label, supporting text and no
 * error, wrapped in the app theme.
 */
package com.fenlelia.lantevex.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlelia.realestate.theme.RETheme

@Suppress("UnusedPrivateMember")
@Preview
@Composable
private fun PhoneCodeInputWithTheme() {
    // The theme wrapper gives the preview the same colors and typography as the running app.
    RETheme {
        LantevexPhoneCodeInput(
            length = 6,
            onCodeChange = {},
            label = "Código de validación *",
            isError = false,
            supportingText = "5559292",
        )
    }
}
