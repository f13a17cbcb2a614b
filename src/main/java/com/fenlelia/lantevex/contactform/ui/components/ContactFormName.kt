/*
 * Renders the name input of the contact form: an outlined field with a person icon and a localized
 * placeholder, bound to caller-owned MutableState for the text, the error flag and the error
 * message. It matches the message field except for the icon, the string resource and the line
 * settings, which it does not pass and so leaves to the component's defaults. Any edit clears the
 * error flag, and setting the flag and label is the caller's job.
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

import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ContactFormName(
    modifier: Modifier = Modifier,
    name: MutableState<String>,
    showError: MutableState<Boolean>,
    errorLabel: MutableState<String>,
    enabled: Boolean,
) {
    // Remembered per showError instance, so the callback stays stable between recompositions; it
    // only resets the error flag and does not touch the entered text.
    val onValueChange: (String) -> Unit = remember(showError) { { showError.value = false } }

    TextFieldOutlinedWithIconComposeComponent(
        modifier = modifier.fillMaxWidth(),
        text = name,
        showError = showError,
        label = stringResource(R.string.contact_form_name_placeholder),
        leadingIconRes = R.drawable.ic_icons_bold_single_neutral,
        supportingContent = {
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 2.dp,
                    end = 16.dp,
                ),
                text = errorLabel.value,
                style = RETheme.typography.smallExtraSubhead,
                color = RETheme.colors.colorError
            )
        },
        onValueChange = onValueChange,
        enabled = enabled,
        keyboardType = KeyboardType.Text,
    )
}
