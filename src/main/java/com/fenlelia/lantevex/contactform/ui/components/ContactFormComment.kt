/*
 * Renders the contact form's multi-line comment field on top of the shared outlined text field.
 * The caller owns the text, the error flag and the error message as MutableState and reads them
 * back after edits. Typing clears the error flag but leaves the message text unchanged.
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
internal fun ContactFormComment(
    modifier: Modifier = Modifier,
    comment: MutableState<String>,
    showError: MutableState<Boolean>,
    errorLabel: MutableState<String>,
    enabled: Boolean
) {
    // The supporting Text is built from errorLabel whether or not showError is set, so the shared
    // field decides when it shows. Any edit sets showError to false, and it stays off until the
    // caller sets it again. The field wraps up to five lines.
    TextFieldOutlinedWithIconComposeComponent(
        modifier = modifier.fillMaxWidth(),
        text = comment,
        showError = showError,
        label = stringResource(R.string.contact_form_comment_placeholder),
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
        singleLine = false,
        maxLines = 5,
        keyboardType = KeyboardType.Text,
        enabled = enabled
    )
}
