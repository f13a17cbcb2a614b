/*
 * Provides a preview of the skip-validation dialog and the dialog's message content, in which one
 * phrase inside a localized sentence is rendered in medium weight.
 */
package com.fenlelia.lantevex.phonevalidation.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.fenlelia.realestate.theme.RETheme

@Preview
@Composable
private fun SkipPhoneValidationModalPreviewWithTheme() {
    RETheme {
        // The dialog state starts as true so the preview renders the dialog open; the three empty
        // callbacks do nothing.
        val openDialog = remember { mutableStateOf(true) }

        SkipPhoneValidationModal(
            showState = openDialog,
            {},
            {},
            {}
        )
    }
}

// Message with the highlighted part rendered in medium weight
internal val skipPhoneValidationMessage: @Composable () -> Unit = {
    val message = stringResource(id = R.string.phone_validation_omit_validation_message)
    val highlightedText = stringResource(id = R.string.phone_validation_omit_validation_highlited_text)

    val annotatedString = buildAnnotatedString {
        // Relies on the highlighted text occurring inside the message: only its first occurrence
        // is emphasized, with the text before it copied unchanged.
        append(message, 0, message.indexOf(highlightedText))
        withStyle(style = SpanStyle(fontWeight = FontWeight.W500)) {
            append(highlightedText)
        }
        // Resumes right after the highlighted phrase and copies the rest of the message up to its
        // end.
        append(message, message.indexOf(highlightedText) + highlightedText.length, message.length)
    }

    Text(
        text = annotatedString,
        color = RETheme.colors.colorOnSurfaceDim1,
        style = RETheme.typography.body1
    )
}
