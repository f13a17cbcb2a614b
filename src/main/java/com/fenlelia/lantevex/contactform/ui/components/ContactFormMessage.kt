/*
 * Renders the multi-line message input of the contact form as an outlined text field. The text,
 * the error flag and the error text all live in MutableState owned by the caller, so the form can
 * read and validate them. Editing clears the error flag, while raising it and filling in the error
 * label is left to the caller.
 */
package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ContactFormMessage(
    modifier: Modifier = Modifier,
    message: MutableState<String>,
    showError: MutableState<Boolean>,
    errorLabel: MutableState<String>,
    enabled: Boolean,
) {
    // Keyed on the showError instance, so the same lambda is reused across recompositions and is
    // rebuilt only if the caller passes a different state object. It ignores the new text and only
    // resets the error flag.
    val onValueChange: (String) -> Unit = remember(showError) { { showError.value = false } }

    TextFieldOutlinedWithIconComposeComponent(
        modifier = modifier.fillMaxWidth(),
        text = message,
        showError = showError,
        label = "Añadir un mensaje...",
        supportingContent = {
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 2.dp,
                    end = 16.dp,
                ),
                text = errorLabel.value,
                style = RETheme.typography.smallExtraSubhead,
                color = RETheme.colors.colorError,
            )
        },
        singleLine = false,
        maxLines = 5,
        onValueChange = onValueChange,
        enabled = enabled,
        keyboardType = KeyboardType.Text,
    )
}
