/*
 * Renders the contact form's phone input as an outlined text field with a phone icon and a phone
 * keyboard, using the caller's phone, showError and errorLabel states. Any edit clears showError,
 * so an error flagged by the caller's validation goes away as soon as the user types again.
 */
package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.contactform.R
import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ContactFormPhone(
    modifier: Modifier = Modifier,
    phone: MutableState<String>,
    showError: MutableState<Boolean>,
    errorLabel: MutableState<String>,
    enabled: Boolean,
) {
    // The phone MutableState is passed in directly, and onValueChange below ignores the new text:
    // it only resets the error flag.
    TextFieldOutlinedWithIconComposeComponent(
        modifier = modifier.fillMaxWidth(),
        text = phone,
        showError = showError,
        label = stringResource(R.string.contact_form_phone_placeholder),
        leadingIconRes = R.drawable.ic_icons_bold_phone_small,
        supportingContent = {
            Text(
                text = errorLabel.value,
                modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp),
                color = RETheme.colors.colorError,
                style = RETheme.typography.smallExtraSubhead,
            )
        },
        keyboardType = KeyboardType.Phone,
        onValueChange = remember(showError) {
            { _: String ->
                showError.value = false
            }
        },
        enabled = enabled,
    )
}
