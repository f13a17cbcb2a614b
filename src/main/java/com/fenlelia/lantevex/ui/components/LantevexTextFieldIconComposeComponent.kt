/*
 * Renders a themed outlined text field whose text and error flag live in caller-supplied
 * MutableState, with optional clickable leading and trailing icons and extra content shown only
 * while the field is in error. Each edit passes a length check, then writes the text, clears the
 * error and forwards the value to onValueChange. Any keyboard action sets the error when the field
 * is empty and then clears focus. The preview functions below render the component in several
 * configurations inside LantevexThemePreview.
 */
package com.fenlelia.lantevex.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.theme.RETheme

/**
 * When text or showError are not passed, the defaults are remembered inside this composable, so
 * the caller cannot read or reset them. Pass shared states to observe the value or to raise an
 * error from outside, as ErrorPreview does with showError. Both states are read and also written
 * here.
 */
@Composable
fun TextFieldOutlinedWithIconComposeComponent(
    modifier: Modifier = Modifier,
    text: MutableState<String> = remember { mutableStateOf("") },
    showError: MutableState<Boolean> = remember { mutableStateOf(false) },
    label: String? = null,
    @DrawableRes leadingIconRes: Int? = null,
    onLeadingIconClick: () -> Unit = {},
    @DrawableRes trailingIconRes: Int? = null,
    onTrailingIconClick: () -> Unit = {},
    supportingContent: @Composable () -> Unit = { },
    singleLine: Boolean = true,
    maxLines: Int = 1,
    maxLength: Int? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    onValueChange: (String) -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true
) {
    // Read during composition because the keyboard action lambda below is not composable and
    // cannot read a CompositionLocal itself.
    val focusManager = LocalFocusManager.current
    RETheme {
        Column {
            OutlinedTextField(
                modifier = modifier
                    .semantics {
                        // With no label the semantics description is set to an empty string rather
                        // than left unset.
                        contentDescription = label ?: ""
                    },
                value = text.value,
                onValueChange = {
                    // Input longer than maxLength is ignored
                    if (maxLength != null) {
                        // An over-long change is dropped whole, not truncated. With maxLength 5
                        // and text "abcde", typing "f" yields "abcdef" (length 6), so the text
                        // stays "abcde", the error flag is untouched and onValueChange is not
                        // called. A paste that would exceed the limit is dropped in the same way.
                        if (it.length <= maxLength) {
                            text.value = it
                            // Any accepted edit clears the error, so an error raised by the
                            // keyboard action disappears as soon as the user types.
                            showError.value = false
                            onValueChange(it)
                        }
                    } else {
                        // Same three steps in the same order as the bounded branch; keep the two
                        // branches in step when changing either.
                        text.value = it
                        showError.value = false
                        onValueChange(it)
                    }
                },
                label = { Text(text = label ?: "") },
                leadingIcon = leadingIconRes?.let {
                    {
                        Icon(
                            modifier = Modifier
                                .semantics {
                                    // The icon is kept out of the accessibility tree, which
                                    // matches its empty contentDescription, while the clickable
                                    // modifier below still handles taps.
                                    hideFromAccessibility()
                                }
                                .clickable {
                                    onLeadingIconClick.invoke()
                                },
                            painter = painterResource(id = it),
                            contentDescription = "",
                            tint = when {
                                // The icon is dimmed only while the field is empty and not in
                                // error. Typing "a" switches the tint to LocalContentColor, and so
                                // does an empty field once showError is true.
                                text.value.isEmpty() && !showError.value -> RETheme.colors.colorOnSurfaceDim2
                                else -> LocalContentColor.current
                            }
                        )
                    }
                },
                trailingIcon = trailingIconRes?.let {
                    {
                        Icon(
                            modifier = Modifier
                                .semantics {
                                    hideFromAccessibility()
                                }
                                .clickable {
                                    onTrailingIconClick.invoke()
                                },
                            painter = painterResource(id = it),
                            contentDescription = "",
                            tint = when {
                                // Same tint rule as the leading icon.
                                text.value.isEmpty() && !showError.value -> RETheme.colors.colorOnSurfaceDim2
                                else -> LocalContentColor.current
                            }
                        )
                    }
                },
                isError = showError.value,
                singleLine = singleLine,
                maxLines = maxLines,
                enabled = enabled,
                visualTransformation = visualTransformation,
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = imeAction
                ),
                keyboardActions = KeyboardActions {
                    // Passed as the single handler for every IME action, not just the one set in
                    // imeAction. An empty field raises the error, but a field holding only spaces
                    // does not. A non-empty field leaves the current flag as it is, and focus is
                    // cleared in both cases.
                    if (text.value.isEmpty()) {
                        showError.value = true
                    }
                    focusManager.clearFocus()
                },
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(

                    focusedTextColor = RETheme.colors.colorOnSurface,
                    unfocusedTextColor = RETheme.colors.colorOnSurface,
                    disabledTextColor = RETheme.colors.colorOnSurfaceDim2,
                    errorTextColor = RETheme.colors.colorError,

                    focusedContainerColor = RETheme.colors.colorBackground,
                    unfocusedContainerColor = RETheme.colors.colorBackground,
                    disabledContainerColor = RETheme.colors.colorBackground,
                    errorContainerColor = RETheme.colors.colorBackground,

                    cursorColor = RETheme.colors.colorPrimary,

                    focusedBorderColor = RETheme.colors.colorPrimary,
                    unfocusedBorderColor = RETheme.colors.colorOnSurfaceDim2,

                    focusedLeadingIconColor = RETheme.colors.colorPrimary,
                    unfocusedLeadingIconColor = RETheme.colors.colorOnSurfaceDim2,
                    disabledLeadingIconColor = RETheme.colors.colorOnSurfaceDim2,
                    errorLeadingIconColor = RETheme.colors.colorError,

                    focusedTrailingIconColor = RETheme.colors.colorPrimary,
                    unfocusedTrailingIconColor = RETheme.colors.colorOnSurfaceDim2,
                    disabledTrailingIconColor = RETheme.colors.colorOnSurfaceDim2,
                    errorTrailingIconColor = RETheme.colors.colorError,

                    focusedLabelColor = RETheme.colors.colorPrimary,
                    unfocusedLabelColor = RETheme.colors.colorOnSurfaceDim2,
                    disabledLabelColor = RETheme.colors.colorOnSurfaceDim2,
                    errorLabelColor = RETheme.colors.colorError,

                    focusedPlaceholderColor = RETheme.colors.colorOnSurfaceDim2,
                    unfocusedPlaceholderColor = RETheme.colors.colorOnSurfaceDim2,
                    disabledPlaceholderColor = RETheme.colors.colorOnSurfaceDim2,
                    errorPlaceholderColor = RETheme.colors.colorError,

                    focusedSupportingTextColor = RETheme.colors.colorPrimary,
                    errorSupportingTextColor = RETheme.colors.colorError,
                )
            )
            // The extra content is drawn below the field inside the Column, not through
            // OutlinedTextField's supportingText slot. The supporting-text colors set above
            // therefore do not style it.
            if (showError.value) supportingContent()
        }
    }
}

/**
 * Uses every default: empty text, no label, no icons, no error.
 */
@Preview
@Composable
private fun EmptyFieldPreview() {
    LantevexThemePreview {
        // Default states are remembered inside the component, so typing in interactive preview
        // updates the field.
        TextFieldOutlinedWithIconComposeComponent()
    }
}

@Preview
@Composable
fun EmptyFieldPlaceholderPreview() {
    LantevexThemePreview {
        // Only the label is set; with an empty value it sits inside the field as a placeholder.
        TextFieldOutlinedWithIconComposeComponent(label = "Label placeholder")
    }
}

@Preview
@Composable
fun LeadingAndTrailingIconPreview() {
    LantevexThemePreview {
        // Both icons are shown with their default no-op click handlers. They are dimmed until text
        // is entered.
        TextFieldOutlinedWithIconComposeComponent(
            label = "Label placeholder",
            leadingIconRes = R.drawable.outline_search_24,
            trailingIconRes = R.drawable.outline_close_24
        )
    }
}

@Preview
@Composable
fun ErrorPreview() {
    LantevexThemePreview {
        // Starting with the flag true shows the error styling at once. supportingContent keeps its
        // empty default, so nothing appears below the field.
        TextFieldOutlinedWithIconComposeComponent(showError = remember {
            mutableStateOf(true)
        })
    }
}

@Preview
@Composable
fun ErrorWithMessagePreview() {
    LantevexThemePreview {
        // The warning Row appears only because showError starts true; with false it would not be
        // composed.
        TextFieldOutlinedWithIconComposeComponent(
            showError = remember { mutableStateOf(true) },
            supportingContent = {
                Row {
                    Icon(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.drawable.outline_warning_24),
                        contentDescription = null
                    )
                    Text("Error")
                }
            }
        )
    }
}

@Preview
@Composable
fun LeadingIconWithLabelPreview() {
    LantevexThemePreview {
        // The trailing icon is null, so no trailing slot is passed to OutlinedTextField.
        TextFieldOutlinedWithIconComposeComponent(
            label = "Label placeholder",
            leadingIconRes = R.drawable.baseline_arrow_back_24
        )
    }
}

@Preview
@Composable
fun MultilinePreview() {
    LantevexThemePreview {
        // Only maxLines is changed here; singleLine keeps its default of true.
        TextFieldOutlinedWithIconComposeComponent(
            label = "Label placeholder",
            maxLines = 4
        )
    }
}

@Preview
@Composable
fun MultilineWithIconPreview() {
    LantevexThemePreview {
        // Combines a leading icon with maxLines 3; singleLine again keeps its default.
        TextFieldOutlinedWithIconComposeComponent(
            label = "Label placeholder",
            leadingIconRes = R.drawable.outline_search_24,
            maxLines = 3
        )
    }
}
