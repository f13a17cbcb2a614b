/*
 * Renders the second and last step of phone validation. Here the user types the received code and
 * validates it, or asks for a new code by SMS or by call. The caller owns the field and screen
 * error states as MutableState: typing clears the field error, and a screen error replaces the
 * resend options with an error hint. The typed code is kept locally and passed, along with the
 * model from data, to onValidateCodeClicked. After the first composition, an effect focuses the
 * input, shows the keyboard and then reports onContentLoaded.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.compose.ui.tooling.preview.Preview
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.phonevalidation.presentation.view.viewmodels.PhoneValidationState
import com.fenlelia.lantevex.phonevalidation.ui.components.LantevexCountries
import com.fenlelia.lantevex.phonevalidation.ui.components.LantevexPhoneCodeInput
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexHint
import com.fenlelia.lantevex.ui.components.LantevexStepper
import com.fenlelia.realestate.phonevalidation.presentation.model.PhoneValidationCodeMethod
import com.fenlelia.realestate.phonevalidation.presentation.model.PhoneValidationPresentationModel
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneInputUiModel
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.lantevex.phonevalidation.presentation.R

/**
 * The error flags and messages are MutableState so that both the caller and this function can
 * write them. An empty codeSentFeedbackMessage hides the success hint. The modifier parameter goes
 * only to the code input, not to the surrounding layout.
 */
@Composable
internal fun InsertCodeContent(
    data: PhoneValidationState.InsertCode,
    showFieldError: MutableState<Boolean>,
    fieldErrorMessage: MutableState<String>,
    showScreenError: MutableState<Boolean>,
    screenErrorMessage: MutableState<String>,
    isValidateButtonEnabled: Boolean,
    onValidateCodeClicked: (String, PhoneValidationPresentationModel.InsertCode) -> Unit,
    onSMSButtonClicked: (PhoneInputUiModel) -> Unit,
    onCallButtonClicked: (PhoneInputUiModel) -> Unit,
    onContentLoaded: () -> Unit,
    isResendEnabled: Boolean,
    codeSentFeedbackMessage: String,
    modifier: Modifier = Modifier
) {
    // Kept with remember rather than rememberSaveable, so the typed code does not survive a
    // configuration change, unlike the error states in the preview.
    val inputValue = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    // Can be null when no keyboard controller is available, hence the safe call when the keyboard
    // is shown below.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Step 2 of 2, so the stepper shows this as the final step.
    LantevexStepper(
        totalSteps = 2,
        currentStep = 2,
        stepDescription = stringResource(R.string.phone_validation_step_insert_code_title),
    )
    Spacer(Modifier.size(16.dp))
    Text(
        text = stringResource(id = R.string.phone_validation_insert_code),
        style = RETheme.typography.display3,
        color = RETheme.colors.colorOnSurfaceDim1
    )
    Spacer(Modifier.size(16.dp))
    // The success hint is drawn only for a non-empty message, so passing an empty string hides it.
    if (codeSentFeedbackMessage.isNotEmpty()) {
        LantevexHint.Success(text = codeSentFeedbackMessage, modifier = Modifier.fillMaxWidth())
    }
    Spacer(Modifier.size(16.dp))
    Column(
        modifier = Modifier
            .background(color = RETheme.colors.colorSurface, shape = RoundedCornerShape(4.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A field error clears the typed code
        if (showFieldError.value) {
            // This runs on every recomposition while the flag is true. onCodeChange sets the flag
            // to false before storing the new value, so a keystroke is kept. For example, with the
            // error shown, typing "1" clears the flag, stores "1", and the next composition leaves
            // it alone.
            inputValue.value = ""
        }
        // The caller's modifier is combined with focusRequester here, which is what lets the
        // launched effect move focus into this input.
        LantevexPhoneCodeInput(
            modifier = modifier.focusRequester(focusRequester),
            onCodeChange = {
                showFieldError.value = false
                fieldErrorMessage.value = ""
                inputValue.value = it
            },
            value = inputValue.value,
            label = "${stringResource(R.string.phone_validation_validation_code)} *",
            length = CODE_LENGTH,
            isError = showFieldError.value,
            supportingText = fieldErrorMessage.value
        )
        Spacer(Modifier.height(16.dp))
        // The click sends inputValue exactly as typed, whether or not it fills all CODE_LENGTH
        // cells. Whether the button can be pressed depends only on isValidateButtonEnabled.
        LantevexButtons.FilledLargeButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = isValidateButtonEnabled,
            onClick = { onValidateCodeClicked(inputValue.value, data.phoneValidationModel) },
            text = stringResource(id = R.string.phone_validation_validate_code)
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.phone_validation_days_to_validate_message, 5),
            style = RETheme.typography.caption
        )
        Spacer(Modifier.height(16.dp))

        // While a screen error is shown, the "code not received" text and both resend buttons are
        // removed, not just disabled.
        if (showScreenError.value) {
            LantevexHint.Error(text = screenErrorMessage.value, modifier = Modifier.fillMaxWidth())
        } else {
            Text(
                text = stringResource(R.string.phone_validation_code_not_received_message),
                style = RETheme.typography.caption
            )
            Spacer(Modifier.height(8.dp))
            // The SMS resend button appears for every code method except CALL. The call button
            // below is always shown. So a CALL model shows only the call option, and any other
            // method shows both.
            if (data.phoneValidationModel.codeMethod != PhoneValidationCodeMethod.CALL) {
                LantevexButtons.OutlinedLargeButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isResendEnabled,
                    onClick = { onSMSButtonClicked(data.phoneValidationModel.phoneInputUiModel) },
                    text = stringResource(id = R.string.phone_validation_receive_new_code_sms)
                )
                Spacer(Modifier.height(8.dp))
            }
            LantevexButtons.OutlinedLargeButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = isResendEnabled,
                onClick = { onCallButtonClicked(data.phoneValidationModel.phoneInputUiModel) },
                text = stringResource(id = R.string.phone_validation_receive_new_code_call)
            )
        }
    }

    // Keyed on the remembered focusRequester, so this runs once while the content stays in
    // composition. It runs after composition, when the input already carries the requester. The
    // steps happen in order: focus, then keyboard, then onContentLoaded.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
        keyboardController?.show()
        onContentLoaded()
    }
}

@Composable
@Preview
internal fun InsertCodePreview() {
    // The sample uses the CALL method, so the preview shows only the call resend button. Error
    // flags start false, which shows the resend section instead of an error hint.
    LantevexThemePreview {
        InsertCodeContent(
            data = PhoneValidationState.InsertCode(
                phoneValidationModel = PhoneValidationPresentationModel.InsertCode(
                    phoneInputUiModel = PhoneInputUiModel(
                        phoneNumber = "600000000",
                        availablePrefixes = LantevexCountries.getAvailableCountries(),
                    ),
                    formattedPhoneNumber = "600 000 000",
                    codeMethod = PhoneValidationCodeMethod.CALL
                )
            ),
            showFieldError = rememberSaveable { mutableStateOf(false) },
            fieldErrorMessage = rememberSaveable { mutableStateOf("") },
            showScreenError = rememberSaveable { mutableStateOf(false) },
            screenErrorMessage = rememberSaveable { mutableStateOf("") },
            isValidateButtonEnabled = true,
            onValidateCodeClicked = { _, _ -> },
            onSMSButtonClicked = {},
            onCallButtonClicked = {},
            onContentLoaded = {},
            isResendEnabled = true,
            codeSentFeedbackMessage = ""
        )
    }
}

/**
 * Number of cells LantevexPhoneCodeInput draws for the code.
 */
const val CODE_LENGTH = 6
