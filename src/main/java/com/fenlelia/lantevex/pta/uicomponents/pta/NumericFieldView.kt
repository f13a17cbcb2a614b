/*
 * Provides a numeric text field for forms that keeps only digits, shows them with thousands
 * grouping and reports the plain number as an Int through a callback. NumericFieldComponent picks
 * one of two near-identical layouts by whether a label is given. Both layouts share one edit path:
 * filterInput strips the typed text, validateInput decides whether the field counts as cleared,
 * the digit count is checked against DEFAULT_MAX_LENGTH, formatThousand builds the text written
 * back into the caller's MutableState, and the parsed value goes to onValueChanged. The same
 * MutableState is both read by the text field and written on each edit, so the caller owns the
 * text.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.pta.uicomponents.forms.PtaComponentContainer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.RETextField
import com.zalsafen.realestate.ui.components.RETextFieldDefaults
import java.text.DecimalFormat

/**
 * The limit counts digits after filtering, so grouping separators do not count. Nine digits allow
 * at most 999,999,999, which is below Int.MAX_VALUE (2,147,483,647), so the toInt() calls in both
 * layouts cannot overflow.
 */
const val DEFAULT_MAX_LENGTH = 9

/**
 * Chooses the variant by whether a label is given. Only the labelled variant has a fixed 72.dp
 * height; both report 0 when the field is cleared.
 */
@Composable
fun NumericFieldComponent(
    inputValue: MutableState<String>,
    onValueChanged: (Int) -> Unit,
    tag: String? = null,
    label: String? = null,
    display: String? = null,
    containerTag: String? = null
) {
    if (label != null) {
        NumericFieldWithLabelComponent(inputValue, onValueChanged, tag, label, display, containerTag)
    } else {
        NumericFieldWithoutLabelComponent(inputValue, onValueChanged, tag, display, containerTag)
    }
}

/**
 * Labelled layout: a 72.dp-high box holding a bordered card, with the label above the text field
 * and the unit suffix to the right.
 */
@Composable
fun NumericFieldWithLabelComponent(
    inputValue: MutableState<String>,
    onValueChanged: (Int) -> Unit,
    tag: String? = null,
    label: String,
    display: String? = null,
    containerTag: String? = null
) {
    PtaComponentContainer(containerTag) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .height(72.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .border(
                        width = 1.dp,
                        color = RETheme.colors.colorOnSurfaceDim5,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .background(color = RETheme.colors.colorBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) lets this column take all width the suffix Text does not use, so
                    // the suffix stays at the right edge.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = label,
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
                            color = RETheme.colors.colorOnSurfaceDim3,
                            style = RETheme.typography.small
                        )
                        val colors = RETextFieldDefaults.textFieldColors(
                            backgroundColor = RETheme.colors.colorSurface,
                            disabledOnBackgroundColor = RETheme.colors.colorOnSurfaceDim4,
                            onBackgroundColor = RETheme.colors.colorOnSurfaceDim1,
                            primaryColor = RETheme.colors.colorOnSurfaceDim3
                        )
                        val textStyle = RETextFieldDefaults.textFieldTextStyles(
                            textStyle = RETheme.typography.small,
                            placeholderStyle = RETheme.typography.small
                        )
                        // Formatted text is written back into inputValue, so the next raw value
                        // contains grouping separators. Example with an English default locale:
                        // the field shows "1,234", the user types 5, raw is "1,2345", filtering
                        // gives "12345" and the field shows "12,345".
                        RETextField(
                            value = inputValue,
                            onValueChange = { newInputRaw ->
                                val newInputFiltered = filterInput(newInputRaw)
                                if(!validateInput(newInputFiltered)){
                                    inputValue.value = ""
                                    onValueChanged(0)
                                }
                                // Too many digits: drop the last typed character
                                if (newInputFiltered.length > DEFAULT_MAX_LENGTH) {
                                    // The new raw text is discarded and the stored, already
                                    // formatted text is kept as it is. So a tenth digit never
                                    // reaches toInt().
                                    inputValue.value = inputValue.value
                                } else {
                                    // newInputFiltered holds only digits here, so isNotBlank and
                                    // isNotEmpty give the same answer; empty input is shown as
                                    // empty rather than as a formatted zero.
                                    val newInput = if (newInputFiltered.isNotBlank()) {
                                        // toLong() is given at most nine digits here, so parsing
                                        // succeeds; the Long is only used for formatting.
                                        formatThousand(newInputFiltered.toLong())
                                    } else {
                                        newInputFiltered
                                    }
                                    // Empty input reports 0, so a cleared field still sends a
                                    // number to the caller.
                                    val value = if (newInputFiltered.isNotEmpty()) {
                                        newInputFiltered.toInt()
                                    } else {
                                        0
                                    }
                                    // State is written before the callback, so a callback that
                                    // reads inputValue sees the newly formatted text.
                                    inputValue.value = newInput
                                    onValueChanged(value)
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 4.dp, bottom = 16.dp)
                                .testTag(tag.toString()),
                            placeholder = tag,
                            colors = colors,
                            textStyles = textStyle,
                            showBorder = false,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            )
                        )
                    }
                    Text(
                        text = getNumericSuffix(display),
                        modifier = Modifier.padding(end = 16.dp),
                        color = RETheme.colors.colorOnSurfaceDim3
                    )
                }
            }
        }
    }
}

/**
 * Unlabelled layout: same card, text field and suffix as the labelled one, but without a fixed
 * height, so the card's height comes from the field's 16.dp vertical padding.
 */
@Composable
fun NumericFieldWithoutLabelComponent(
    inputValue: MutableState<String>,
    onValueChanged: (Int) -> Unit,
    tag: String? = null,
    display: String? = null,
    containerTag: String? = null
) {
    PtaComponentContainer(containerTag) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .border(
                        width = 1.dp,
                        color = RETheme.colors.colorOnSurfaceDim5,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .background(color = RETheme.colors.colorBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val colors = RETextFieldDefaults.textFieldColors(
                            backgroundColor = RETheme.colors.colorSurface,
                            disabledOnBackgroundColor = RETheme.colors.colorOnSurfaceDim4,
                            onBackgroundColor = RETheme.colors.colorOnSurfaceDim1,
                            primaryColor = RETheme.colors.colorOnSurfaceDim3
                        )
                        val textStyle = RETextFieldDefaults.textFieldTextStyles(
                            textStyle = RETheme.typography.small,
                            placeholderStyle = RETheme.typography.small
                        )
                        RETextField(
                            value = inputValue,
                            onValueChange = { newInputRaw ->
                                val newInputFiltered = filterInput(newInputRaw)
                                if(!validateInput(newInputFiltered)){
                                    // Clearing the field reports 0 and returns early, so the
                                    // toInt() below is only reached with a non-empty digit string.
                                    inputValue.value = ""
                                    onValueChanged(0)
                                    return@RETextField
                                }
                                // Too many digits: drop the last typed character
                                if (newInputFiltered.length > DEFAULT_MAX_LENGTH) {
                                    // The stored text stays as it was before the edit, and
                                    // onValueChanged is not called for the rejected input.
                                    inputValue.value = inputValue.value
                                } else {
                                    val newInput = if (newInputFiltered.isNotBlank()) {
                                        formatThousand(newInputFiltered.toLong())
                                    } else {
                                        newInputFiltered
                                    }
                                    // Reached only with one to nine digits, for example "1234"
                                    // gives 1234 and the field shows "1,234".
                                    val value = newInputFiltered.toInt()
                                    inputValue.value = newInput
                                    onValueChanged(value)
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp)
                                .testTag(tag.toString()),
                            placeholder = tag,
                            colors = colors,
                            textStyles = textStyle,
                            showBorder = false,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            )
                        )
                    }
                    Text(
                        text = getNumericSuffix(display),
                        modifier = Modifier.padding(end = 16.dp),
                        color = RETheme.colors.colorOnSurfaceDim3
                    )
                }
            }
        }
    }
}
/**
 * Maps the display key to the unit text shown after the number; null and any unknown key give an
 * empty suffix, so the Text still takes part in the layout but shows nothing.
 */
private fun getNumericSuffix(display: String?): String {
    return when(display) {
        "money" -> "\u20ac"
        "surface" -> "m\u00b2"
        else -> ""
    }
}

/**
 * The pattern groups digits in threes with no fraction part. The separator character comes from
 * the default locale's symbols, so 1234567 becomes "1,234,567" in one locale and "1.234.567" in
 * another; filterInput removes either form on the next edit.
 */
private fun formatThousand(value: Long): String {
    val df = DecimalFormat("#,###")
    return df.format(value)
}

/**
 * Keeps characters in order and drops everything Character.isDigit rejects, for example "1,2a3"
 * becomes "123". An empty or all-symbol input gives an empty string.
 */
private fun filterInput(input: String): String {
    val sb = StringBuilder()
    for (i in 0 until input.length) {
        val char = input[i]
        if (Character.isDigit(char)) {
            sb.append(char)
        }
    }
    return sb.toString()
}

/**
 * Returns true only for a non-empty string made only of digits. Both callers pass the output of
 * filterInput, so there the result depends only on whether any digit was typed.
 */
private fun validateInput(input: String): Boolean {
    for (i in 0 until input.length) {
        if (!Character.isDigit(input[i])) {
            return false
        }
    }
    return input.isNotEmpty()
}

/**
 * The preset "444" is shown exactly as given; text passes through formatThousand only after the
 * user edits it.
 */
@Preview
@Composable
fun PreviewNumericFieldComponentWithoutText() {
    RETheme {
        NumericFieldComponent(
            mutableStateOf("444"),
            {},
            display = "surface",
        )
    }
}

/**
 * Labelled variant with an empty value, so the field starts empty next to its suffix.
 */
@Preview
@Composable
fun PreviewNumericFieldComponent() {
    LantevexThemePreview {
            NumericFieldComponent(
                mutableStateOf(""),
                {},
                label = "Precio",
                display = "money",
            )
    }
}

/**
 * Unlabelled variant with an empty value; without a fixed height it shows how the card sizes
 * itself.
 */
@Preview
@Composable
fun PreviewNumericFieldComponentWithoutLabel() {
    LantevexThemePreview {
        NumericFieldComponent(
            mutableStateOf(""),
            {},
            display = "surface"
        )
    }
}
