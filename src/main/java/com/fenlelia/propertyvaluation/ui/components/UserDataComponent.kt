/*
 * Lays out a form with three labelled inputs, for a name, an email address and a phone number,
 * each made of a caption, a 4dp gap, an outlined text field and an 8dp gap. The caller owns every
 * input value and error flag as MutableState and hands each pair to its field unchanged. All
 * captions, hints and error strings are read from UserDataUiModel.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.propertyvaluation.ui.components.model.UserDataUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Emits its children without a container of its own, so the caller's layout, for example a Column,
 * decides how they stack.
 */
@Composable
fun UserDataComponent(
    nameInput: MutableState<String>,
    emailInput: MutableState<String>,
    phoneInput: MutableState<String>,
    showNameError: MutableState<Boolean>,
    showPhoneError: MutableState<Boolean>,
    showEmailError: MutableState<Boolean>,
    userDataUiModel: UserDataUiModel,
    modifier: Modifier = Modifier
) {

    // The caller's modifier is chained onto every caption and error text, while the fields build
    // fresh Modifiers, so padding or sizing passed in never reaches the text fields themselves.
    Text(
        text = userDataUiModel.resultAgenciesNameText,
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.subhead
    )

    Spacer(size = 4.dp)

    // Name field: plain text keyboard, and ImeAction.Next so the keyboard offers to move on to the
    // email field.
    TextFieldOutlinedWithIconComposeComponent(
        modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp),
        text = nameInput,
        showError = showNameError,
        label = userDataUiModel.resultAgenciesNameHintText,
        supportingContent = {
            Text(
                text = userDataUiModel.resultAgenciesNameErrorText,
                modifier = modifier.padding(start = 16.dp),
                color = RETheme.colors.colorError,
                style = RETheme.typography.smallExtraSubhead
            )
        },
        imeAction = ImeAction.Next, keyboardType = KeyboardType.Text
    )

    Spacer(size = 8.dp)

    Text(
        text = userDataUiModel.resultAgenciesEmailText,
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.subhead
    )

    Spacer(size = 4.dp)

    // Email field uses KeyboardType.Email and also ImeAction.Next, since the phone field follows.
    TextFieldOutlinedWithIconComposeComponent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        text = emailInput,
        showError = showEmailError,
        label = userDataUiModel.resultAgenciesEmailHintText,
        supportingContent = {
            Text(
                text = userDataUiModel.resultAgenciesEmailErrorText,
                modifier = modifier.padding(start = 16.dp),
                color = RETheme.colors.colorError,
                style = RETheme.typography.smallExtraSubhead
            )
        },
        imeAction = ImeAction.Next, keyboardType = KeyboardType.Email
    )

    Spacer(size = 8.dp)

    Text(
        text = userDataUiModel.resultAgenciesPhoneText,
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.subhead
    )

    Spacer(size = 4.dp)

    // Phone is the last input, so it uses ImeAction.Done rather than Next.
    TextFieldOutlinedWithIconComposeComponent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        text = phoneInput,
        showError = showPhoneError,
        label = userDataUiModel.resultAgenciesPhoneHintText,
        supportingContent = {
            Text(
                text = userDataUiModel.resultAgenciesPhoneErrorText,
                modifier = modifier.padding(start = 16.dp),
                color = RETheme.colors.colorError,
                style = RETheme.typography.smallExtraSubhead
            )
        },
        imeAction = ImeAction.Done, keyboardType = KeyboardType.Phone
    )

    // Trailing 8dp gap after the last field, matching the gap between groups.
    Spacer(size = 8.dp)
}
