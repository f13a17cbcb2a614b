/*
 * Renders the insert-phone step of phone validation: a stepper, a heading and an explanatory text,
 * then a card holding the phone input, the SMS and call buttons and a caption. The latest phone
 * input model lives in local remembered state, which the input callback replaces on every change.
 * The error flag and message belong to the caller and are shared both ways: the caller sets them
 * to show an error, and any edit clears the flag. Both buttons hand the current model back through
 * the caller's callbacks, and a preview renders the screen with sample data.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.phonevalidation.presentation.R
import com.fenlelia.lantevex.phonevalidation.presentation.view.viewmodels.PhoneValidationState
import com.fenlelia.lantevex.phonevalidation.ui.components.LantevexCountries
import com.fenlelia.lantevex.phonevalidation.ui.components.LantevexPhoneInputComponent
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexStepper
import com.fenlelia.realestate.phonevalidation.presentation.model.PhoneValidationPresentationModel
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneInputUiModel
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneNumberType
import com.fenlelia.realestate.theme.RETheme

/**
 * The caller owns showError and errorMessage and can set them, for example after a failed submit;
 * this composable only clears showError. enabled gates both buttons on top of the error flag.
 */
@Composable
internal fun InsertPhoneContent(
    data: PhoneValidationState.InsertPhone,
    showError: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    enabled: Boolean,
    onSMSButtonClicked: (PhoneInputUiModel) -> Unit,
    onCallButtonClicked: (PhoneInputUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember has no keys, so this is seeded from data only on first composition, and a later
    // data with a different model does not reset it.
    val phoneInputUiModelState = remember { mutableStateOf(data.phoneValidationModel.phoneInputUiModel) }

    // A null phone number is shown as an empty field. Like the model state, this is seeded once.
    val phoneNumberState =
        remember { mutableStateOf(phoneInputUiModelState.value.phoneNumber ?: "") }

    // Starts true, so the SMS button is visible until an input change reports a landline number.
    val showSmsButton = remember { mutableStateOf(true) }

    // These first elements are emitted straight into the caller's layout scope, so how they stack
    // depends on the parent the caller provides.
    LantevexStepper(
        currentStep = 1,
        totalSteps = 2,
        stepDescription = stringResource(R.string.phone_validation_step_validate_phone)
    )

    Spacer(modifier = Modifier.size(12.dp))

    Text(
        text = stringResource(R.string.phone_validation_validate_phone),
        style = RETheme.typography.display3,
        color = RETheme.colors.colorOnSurfaceDim1,
    )

    Spacer(modifier = Modifier.size(16.dp))

    Text(
        text = stringResource(R.string.phone_validation_phone_must_be_valid_message),
        style = RETheme.typography.body1,
        color = RETheme.colors.colorOnSurfaceDim1,
    )

    Spacer(modifier = Modifier.size(16.dp))

    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clip(RoundedCornerShape(4.dp))
            .background(RETheme.colors.colorSurface)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each edit clears showError, which re-enables both buttons until the caller flags a new
        // error.
        LantevexPhoneInputComponent(
            onValueChanged = {
                phoneInputUiModelState.value = it
                // The SMS option is only offered for non-landline numbers
                showSmsButton.value = it.phoneNumberType != PhoneNumberType.Landline
                showError.value = false
            },
            isError = showError.value,
            value = phoneNumberState.value,
            errorMessage = errorMessage.value,
        )

        Spacer(modifier = Modifier.size(16.dp))

        // The button and its trailing spacer are added or removed together, so the gap before the
        // call button stays 16.dp either way.
        if (showSmsButton.value) {
            // The click handler reads the state when it is tapped, so it sends the most recent
            // model from onValueChanged, not the one seeded from data.
            LantevexButtons.FilledLargeButton(
                modifier = Modifier.fillMaxWidth(1F),
                enabled = enabled && !showError.value,
                text = stringResource(id = R.string.phone_validation_receive_code_sms),
                onClick = { onSMSButtonClicked(phoneInputUiModelState.value) },
            )
            Spacer(modifier = Modifier.size(16.dp))
        }

        // Always shown, so landline numbers can still request a code by call.
        LantevexButtons.OutlinedLargeButton(
            modifier = Modifier.fillMaxWidth(1F),
            enabled = enabled && !showError.value,
            text = stringResource(id = R.string.phone_validation_receive_code_call),
            onClick = {
                onCallButtonClicked(phoneInputUiModelState.value)
            },
        )
        Spacer(modifier = Modifier.size(16.dp))

        // 5 is passed as the format argument of the string resource.
        Text(
            text = stringResource(id = R.string.phone_validation_days_to_validate_message, 5),
            style = RETheme.typography.caption,
            color = RETheme.colors.colorOnSurfaceDim1,
        )
    }
}

/**
 * Previews the screen with a model that only has the available country prefixes, no error and an
 * empty error message. Both callbacks do nothing.
 */
@Composable
@PreviewLightDark
fun InsertPhonePreview() {
    LantevexThemePreview {
        InsertPhoneContent(
            data = PhoneValidationState.InsertPhone(
                phoneValidationModel = PhoneValidationPresentationModel.InsertPhone(
                    phoneInputUiModel = PhoneInputUiModel(
                        availablePrefixes = LantevexCountries.getAvailableCountries(),
                    ),
                ),
            ),
            showError = rememberSaveable { mutableStateOf(false) },
            errorMessage = rememberSaveable { mutableStateOf("") },
            enabled = true,
            onSMSButtonClicked = {},
            onCallButtonClicked = {},
        )
    }
}
