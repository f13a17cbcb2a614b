/*
 * Renders the contact form's email field on top of the shared outlined text field, with an email
 * icon and an email keyboard. The caller owns the text, the error flag and the error message as
 * MutableState. Error handling matches the comment field: the first keystroke after a failed check
 * clears the flag.
 */
package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun ContactFormEmail(
    modifier: Modifier = Modifier,
    email: MutableState<String>,
    showError: MutableState<Boolean>,
    errorLabel: MutableState<String>,
    enabled: Boolean
) {
    // singleLine and maxLines are not passed, so the shared component's defaults apply, unlike the
    // comment field's five lines. The error Text is built from errorLabel on every recomposition.
    // Any value change sets showError to false.
    TextFieldOutlinedWithIconComposeComponent(
        modifier = modifier.fillMaxWidth(),
        text = email,
        showError = showError,
        label = stringResource(R.string.contact_form_email_placeholder),
        leadingIconRes = R.drawable.ic_email_action_unread,
        supportingContent = {
            Text(
                text = errorLabel.value,
                color = RETheme.colors.colorError,
                style = RETheme.typography.smallExtraSubhead,
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 2.dp,
                        end = 16.dp
                    )
            )
        },
        onValueChange = {
            showError.value = false
        },
        keyboardType = KeyboardType.Email,
        enabled = enabled
    )
}
