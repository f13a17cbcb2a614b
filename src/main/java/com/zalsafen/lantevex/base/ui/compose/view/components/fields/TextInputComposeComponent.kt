/*
 * Draws a single-line outlined text field in RETheme colours and type styles. The caller owns two
 * MutableStates: one holds the text and one holds an error flag. Every edit clears the error flag
 * first, then stores the new text unless it is longer than maxLength. The caller sets isError to
 * true, for example after validating the input, which shows the error colours and labelError. The
 * next keystroke hides them again. Under the field, labelError appears while the flag is set,
 * followed by supportingText when it is given.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Deprecated("")
@Suppress("MagicNumber")
@Composable
fun TextInputComposeComponent(
    modifier: Modifier = Modifier,
    input: MutableState<String>,
    labelError: String,
    supportingText: String? = null,
    placeholder: String? = null,
    label: String? = null,
    maxLength: Int? = null,
    isError: MutableState<Boolean>,
    leadingIcon: Painter? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    topPadding: Dp = 24.dp
) {

    // Reading input.value here makes this composable recompose whenever the caller or
    // onValueChange writes a new string to input.
    val value = input.value

    // The container colour is colorBackground in every state, so only the border, text, icons and
    // labels change between focused, unfocused, disabled and error.
    val colors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = RETheme.colors.colorPrimary,
        unfocusedBorderColor = RETheme.colors.colorOnSurfaceDim2,

        focusedContainerColor = RETheme.colors.colorBackground,
        unfocusedContainerColor = RETheme.colors.colorBackground,
        disabledContainerColor = RETheme.colors.colorBackground,
        errorContainerColor = RETheme.colors.colorBackground,

        cursorColor = RETheme.colors.colorPrimary,

        focusedTextColor = RETheme.colors.colorOnSurface,
        unfocusedTextColor = RETheme.colors.colorOnSurface,
        disabledTextColor = RETheme.colors.colorOnSurfaceDim2,
        errorTextColor = RETheme.colors.colorError,

        focusedLeadingIconColor = RETheme.colors.colorPrimary,
        unfocusedLeadingIconColor = RETheme.colors.colorOnSurfaceDim2,
        disabledLeadingIconColor = RETheme.colors.colorOnSurfaceDim2,
        errorLeadingIconColor = RETheme.colors.colorError,

        focusedTrailingIconColor = RETheme.colors.colorPrimary,
        unfocusedTrailingIconColor = RETheme.colors.colorOnSurfaceDim2,
        disabledTrailingIconColor = RETheme.colors.colorOnSurfaceDim2,
        errorTrailingIconColor = RETheme.colors.colorError,

        focusedPlaceholderColor = RETheme.colors.colorOnSurfaceDim2,
        unfocusedPlaceholderColor = RETheme.colors.colorOnSurfaceDim2,
        disabledPlaceholderColor = RETheme.colors.colorOnSurfaceDim2,
        errorPlaceholderColor = RETheme.colors.colorError,

        focusedLabelColor = RETheme.colors.colorPrimary,
        unfocusedLabelColor = RETheme.colors.colorOnSurfaceDim2,
        disabledLabelColor = RETheme.colors.colorOnSurfaceDim2,
        errorLabelColor = RETheme.colors.colorError,

        focusedSupportingTextColor = RETheme.colors.colorPrimary,
        errorSupportingTextColor = RETheme.colors.colorError
    )
    // topPadding sits above the field and is applied after fillMaxWidth, so the field keeps the
    // full width and only gains that top space.
    OutlinedTextField(
        value = value,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        onValueChange = {
            isError.value = false
            maxLength?.run {
                // Edits at or under the limit are kept. With maxLength 5 and text "abcde", typing
                // "f" gives "abcdef" with length 6, so input is left unchanged and the field keeps
                // showing "abcde". The error flag was already cleared above.
                if (it.length <= this) {
                    input.value = it
                }
            } ?: run {
                // When maxLength is null, every edit is stored with no length check.
                input.value = it
            }
        },
        textStyle = RETheme.typography.body,
        placeholder = placeholder?.run {
            {
                // placeholder?.run returns this slot lambda only when the string is non-null. A
                // null placeholder passes null, so the field draws no placeholder slot.
                Text(
                    text = this,
                    style = RETheme.typography.body,
                    color = RETheme.colors.colorOnSurfaceDim2
                )
            }
        },
        label = label?.run {
            {
                // A label longer than the field is cut to one line with an ellipsis and does not
                // wrap.
                Text(
                    text = this,
                    style = RETheme.typography.body,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        },
        leadingIcon = leadingIcon?.run {
            {
                // The icon is drawn at a fixed 24dp and is hidden from accessibility services, so
                // it is purely visual.
                Icon(
                    painter = this,
                    contentDescription = placeholder,
                    modifier = Modifier
                        .semantics { hideFromAccessibility() }
                        .size(24.dp)
                )
            }
        },
        trailingIcon = trailingIcon,
        singleLine = true,
        colors = colors,
        isError = isError.value,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions
    )
    // The error message is emitted after the field as a sibling, not in its supporting slot. Where
    // it lands therefore depends on the parent layout, such as a Column.
    if (isError.value) {
        Text(
            text = labelError,
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 2.dp,
            ),
            color = RETheme.colors.colorError,
            style = RETheme.typography.smallExtraSubhead
        )
    }
    // The supporting text is shown whatever the error state is. When both are present it follows
    // the error message, 16dp below it.
    supportingText?.run {
        Text(
            text = this,
            modifier = Modifier
                .padding(top = 16.dp),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.smallExtra
        )
    }
}
