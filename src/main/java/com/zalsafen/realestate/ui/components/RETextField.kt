/*
 * Draws an editable text field on BasicTextField, decorated by the Material outlined
 * DecorationBox, with its look drawn entirely from three style objects: colors, shape and text
 * styles. The caller owns the text as a MutableState; the field reads it for display and writes
 * accepted edits back into it before passing them to onValueChange. readOnly turns off focus and
 * editing together. The background color is used both on the modifier and as every container color
 * of the decoration box, and the indicator line is made transparent, so the optional border is the
 * only outline.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Text field whose text lives in value; edits reach the state and onValueChange only while
 * within maxLength, if one is set.
 */
@Composable
fun RETextField(
    value: MutableState<String>,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    readOnly: Boolean = false,
    colors: TextFieldColors = RETextFieldDefaults.textFieldColors(),
    shape: TextFieldShape = RETextFieldDefaults.textFieldShape(),
    textStyles: TextFieldTextStyle = RETextFieldDefaults.textFieldTextStyles(),
    showBorder: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = true,
    maxLength: Int? = null,
    contentPadding: PaddingValues = PaddingValues(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
) {
    // Remembered so the decoration box gets the same instance on every recomposition instead of a
    // fresh one each time.
    val interactionSource = remember { MutableInteractionSource() }

    // The parameter is shadowed so the border can be added conditionally below. clip comes before
    // background, so the background is painted only inside the shape, and focus is turned off when
    // readOnly.
    var modifier = modifier
        .focusable(!readOnly)
        .clip(shape.textFieldShape())
        .background(colors.backgroundColor())

    // The border is added after clip and background and uses the same shape, so its outline
    // follows the clipped edge; its thickness is shapeWidth, and with showBorder false nothing
    // outlines the field.
    if (showBorder) {
        modifier = modifier.border(
            width = shape.shapeWidth(),
            color = colors.borderColor(),
            shape = shape.textFieldShape()
        )
    }

    // The handler is remembered with value, maxLength and onValueChange as keys, so it never
    // holds stale values. An over-long edit is dropped whole, not cut: with maxLength 5, pasting
    // "abcdef" into an empty field leaves it empty.
    BasicTextField(
        value = value.value,
        onValueChange = remember(value, maxLength, onValueChange) {
            { newValue ->
                // Input longer than maxLength is ignored
                if (maxLength == null || newValue.length <= maxLength) {
                    // The state is written before the callback runs, so a callback that reads
                    // value.value already sees the new text.
                    value.value = newValue
                    onValueChange(newValue)
                }
            }
        },
        modifier = modifier,
        enabled = !readOnly,
        readOnly = readOnly,
        textStyle = textStyles.valueTextStyle().copy(color = colors.textColor()),
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        decorationBox = {
            OutlinedTextFieldDefaults.DecorationBox(
                value.value,
                it,
                enabled = true,
                singleLine = singleLine,
                visualTransformation = VisualTransformation.None,
                interactionSource,
                false,
                placeholder = placeholder?.let {
                    {
                        // This lambda exists only when placeholder is non-null; otherwise null is
                        // passed and the decoration box shows no placeholder.
                        Text(text = placeholder, color = colors.placeholderColor(), style = textStyles.placeholderTextStyle())
                    }
                },
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                prefix = null,
                suffix = null,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = colors.backgroundColor(),
                    unfocusedContainerColor = colors.backgroundColor(),
                    disabledContainerColor = colors.backgroundColor(),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
                contentPadding = contentPadding
            )
        },
    )
}
