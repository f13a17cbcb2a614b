package com.fenlelia.realestate.phonevalidation.ui.components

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * General-purpose digit code input component. It works similar to a BasicTextField, with the
 * difference it will keep scope ([RowScope]) so you can chain weighted or sized modifiers
 *
 * @param codeLength to determine how many numbers are required in order code to be valid.
 * @param code receives current code.
 * @param label text to be placed in Column, before the Row with inner Content.
 * @param isError flag to force an error state.
 * @param error String you need to show as error message.
 * @param style text style for Input label and inner text.
 * @param codeDigitContent lambda function with three params (Int, String, RowScope), the first two
 * are field position and value, and the last one is RowScope instance to be used as a modifier
 * receiver.
 */
@Composable
internal fun PhoneCodeInput(
    codeLength: Int,
    code: String,
    onCodeChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    isError: Boolean = false,
    error: String = "",
    colors: PhoneCodeColors = PhoneCodeInputDefaults.phoneCodeColors(),
    style: PhoneCodeTextStyle = PhoneCodeInputDefaults.phoneCodeTextStyles(),
    codeDigitContent: (@Composable (position: Int, code: String, scope: RowScope) -> Unit)
) {

    // Keyed on both values so a changed limit or callback takes effect. An edit that would exceed
    // codeLength is dropped whole, not trimmed: with codeLength 4, pasting "12345" changes
    // nothing. Only length is checked; the number keyboard type does not stop other characters.
    val onCodeChangeConstrained = remember(codeLength, onCodeChange) {
        { newCode: String ->
            if (newCode.length <= codeLength) {
                // The field only shows what the caller passes back as code, so the caller must
                // store newCode for typing to appear.
                onCodeChange(newCode)
            }
        }
    }

    Column(modifier = modifier) {
        // An empty label draws nothing and takes no space; otherwise its 4dp bottom padding plus
        // the spacer leave an 8dp gap.
        if (label.isNotEmpty()) {
            Text(
                text = label,
                color = colors.labelColor(isError),
                style = style.titleLabelTextStyle(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(bottom = 4.dp)
            )
            Spacer(modifier = Modifier.height(4.dp))
        }

        // The decorationBox never calls innerTextField, so the typed text is only drawn through
        // codeDigitContent.
        BasicTextField(
            value = code,
            onValueChange = onCodeChangeConstrained,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            decorationBox = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // One slot per position, including empty ones; codeLength 0 draws no slots.
                    // Passing this lets each slot use RowScope modifiers such as weight.
                    repeat(codeLength) { index->
                        codeDigitContent(index, code, this)
                    }
                }
            },
        )

        // The 4dp spacer and message appear only with isError, even when error is empty.
        if (isError) {
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = error,
                style = style.errorLabelTextStyle(),
                color = colors.errorColor(),
                modifier = Modifier
            )
        }
    }
}

/**
 * Draws one square, equally weighted slot holding the digit at index, or nothing past the end of
 * code.
 */
@Suppress("FunctionNaming")
@Composable
internal fun CodeDigitBorderBox(
    index: Int,
    code: String,
    colors: PhoneCodeColors,
    typography: PhoneCodeTextStyle,
    isError: Boolean,
    rowScope: RowScope
) {
    // The box right after the last typed digit is the one waiting for input.
    val isLastEmpty = (code.length == index)

    // weight is a RowScope modifier, so the box must be built inside the row's scope.
    with(rowScope) {
        // Weight shares the row, then the size is capped: a 300dp row with 6 slots gives 50dp
        // each, held to 48dp.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .aspectRatio(1f)
                .weight(1f)

                // Not exceed original size
                .requiredSizeIn(maxWidth = 48.dp, maxHeight = 48.dp)
                .border(
                    1.dp,
                    colors.borderColor(isError, isLastEmpty),
                    RoundedCornerShape(4.dp)
                )
        ) {
            Text(
                text = if (index < code.length) code[index].toString() else "",
                color = colors.textColor(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = typography.inputTextStyle()
            )
        }
    }
}
