/*
 * Renders a numeric code entry as one BasicTextField whose decoration is a row of per-digit slots
 * drawn by a caller-supplied lambda. The caller owns the code string: each edit goes to
 * onCodeChange, and only the updated code passed back in changes what is shown.
 * RECodeDigitBorderBox is one such slot renderer; it shows the character at its index in a
 * bordered square and highlights the next slot to fill. An optional label sits above the row, and
 * an error message sits below it when isError is set.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Stacks the optional label, the digit row and the optional error text in one column, with colors
 * and style supplying per-state colors and text styles to each part.
 */
@Composable
fun RECodeInput(
    codeLength: Int,
    code: String,
    onCodeChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    isError: Boolean = false,
    errorMessage: String = "",
    colors: RECodeInputColors = RECodeInputDefaults.reCodeInputColors(),
    style: RECodeInputTextStyle = RECodeInputDefaults.reCodeInputTextStyles(),
    codeDigitContent: @Composable (index: Int, code: String, RowScope) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (label.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(bottom = 4.dp),
                text = label,
                color = colors.labelColor(isError),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = style.titleLabelTextStyle()
            )
            // Together with the label's bottom padding, this leaves 8 dp between the label and the
            // digits.
            Spacer(modifier = Modifier.height(4.dp))
        }
        BasicTextField(
            modifier = Modifier.testTag("code_input"),
            value = code,
            onValueChange = { newValue: String ->
                // Input longer than the code length is ignored
                if (newValue.length <= codeLength) {
                    // Input no longer than codeLength, including deletions, is forwarded, and the
                    // field only shows it once the caller passes the new value back as code.
                    onCodeChange(newValue)
                }
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            decorationBox = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The inner text field passed to the decoration box is never invoked, so typed
                    // text is drawn only by these slots; the RowScope is handed over so each slot
                    // can use weight.
                    repeat(codeLength) { index ->
                        codeDigitContent.invoke(index, code, this)
                    }
                }
            }
        )
        if (isError) {
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = errorMessage,
                color = colors.errorColor(),
                style = style.errorLabelTextStyle()
            )
        }
    }
}

@Composable
fun RECodeDigitBorderBox(
    index: Int,
    code: String,
    colors: RECodeInputColors,
    typography: RECodeInputTextStyle,
    isError: Boolean,
    rowScope: RowScope
) {
    // The slot right after the last entered character counts as focused: with code "12" and
    // codeLength 4, index 2 is focused, and a full code focuses none.
    val isFocused = code.length == index
    with(rowScope) {
        // Equal weight splits the row width among the slots, the aspect ratio keeps each one
        // square, and each is capped at 48 dp.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .weight(1f)
                .requiredSizeIn(
                    maxWidth = 48.dp,
                    maxHeight = 48.dp
                )
                .border(
                    width = 1.dp,
                    color = colors.borderColor(isError, isFocused),
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // Slots past the entered text stay blank.
            val char = when {
                index >= code.length -> ""
                else -> code[index].toString()
            }
            Text(
                text = char,
                color = colors.textColor(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = typography.inputTextStyle()
            )
        }
    }
}
