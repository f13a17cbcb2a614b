/*
 * Collects a validation code and submits it. The caller owns the code in a MutableState, the code
 * input writes every edit into that state, and the validate button reads the current value when
 * tapped and hands it to the caller. A separate link asks the caller for a new code. Because the
 * caller holds the state, it can clear or prefill the code without touching this screen.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.phoneValidation.view.ui.components.LantevexPhoneCodeInput
import com.zalsafen.lantevex.pta.R

/**
 * The caller must remember validationCode. Reading validationCode.value during composition
 * subscribes this composable to it, so each change recomposes the input with the new value.
 */
@Composable
fun ValidatePhoneScreen(
    description: String,
    validationCode: MutableState<String>,
    buttonValidatePhoneClick: (code: String) -> Unit,
    linkRequestCodeAgainClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .background(color = RETheme.colors.colorSurface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = description,
            color = RETheme.colors.colorNeutralDim1,
            style = RETheme.typography.body2
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The input is controlled: it displays validationCode.value and reports edits through
            // onValueChanged, so typed characters only stick because the lambda writes them back
            // into the state. codeLength is 5 and isError is fixed at false, so this screen never
            // puts the input into an error state.
            LantevexPhoneCodeInput(
                onValueChanged = { value ->
                    validationCode.value = value
                },
                codeLength = 5,
                onEmptyValue = "",
                isError = false,
                value = validationCode.value,
                errorText = ""
            )
        }
        // The value is read inside the lambda when the button is tapped, not when it is composed.
        // A tap therefore submits whatever code is current at that moment, including a partial
        // one, since nothing here checks its length.
        LantevexButtons.FilledLargeButton(
            text = stringResource(R.string.validate_code),
            onClick = {
                buttonValidatePhoneClick(validationCode.value)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )
        // As with the input box, padding sits before clickable, so only the area below the 24dp
        // top gap responds to taps.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .clickable { linkRequestCodeAgainClick() },
            text = stringResource(R.string.request_new_code),
            color = RETheme.colors.colorPrimary,
            textAlign = TextAlign.Center,
            style = RETheme.typography.body2
        )
    }
}
