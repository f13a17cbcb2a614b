/*
 * Draws a phone number field with a country-prefix dropdown to its left. PhoneInputComponent keeps
 * the menu's open flag, the chosen prefix, a digit limit and the typed digits in remembered state
 * seeded from its parameters. Choosing a prefix or typing a number rewrites that state and reports
 * a copy of PhoneInputUiModel through onModelChange, with the number type recomputed. The text
 * field accepts only digits and cuts input to a limit that the prefix computes from the '#' mask
 * character. getVisualTransformationForCountry picks the display mask from the number's type, and
 * the dropdown pieces draw the selected prefix and the menu rows.
 */
package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

/**
 * Everything the user changes is held in local state, and callers see it only through
 * onModelChange. Later changes to phoneNumber or to phoneInputUiModel.selectedPrefix from the
 * caller do not reset the field.
 */
@Composable
fun PhoneInputComponent(
    phoneInputUiModel: PhoneInputUiModel,
    dropdownSelectedItemContent: @Composable (PhonePrefixUiModel) -> Unit,
    modifier: Modifier = Modifier,
    prefixItemContent: @Composable (PhonePrefixUiModel) -> Unit = {
        PhoneInputDropdownItem(it)
    },
    phoneNumber: String = "",
    isError: Boolean = false,
    label: String? = null,
    error: String = "",
    prefixWidth: Dp = 0.dp,
    onModelChange: (PhoneInputUiModel) -> Unit = { _ -> },
    dropdownShape: PhoneInputShape = PhoneInputDefaults.phoneInputShape(),
    inputShape: PhoneInputShape = PhoneInputDefaults.phoneInputShape(),
    colors: PhoneInputColors = PhoneInputDefaults.phoneInputColors(),
    textStyle: PhoneInputTextStyle = PhoneInputDefaults.phoneInputTypography(),
) {
    // remember has no keys here, so these values are read from the parameters only on the first
    // composition.
    val expanded = remember { mutableStateOf(false) }
    val selectedPrefix = remember { mutableStateOf(phoneInputUiModel.selectedPrefix) }
    val mask = '#'
    // This limit is recomputed only when a prefix is clicked, so it must be updated wherever
    // selectedPrefix changes or typing and truncation will use the old prefix's limit.
    val maxLength = remember { mutableIntStateOf(selectedPrefix.value.phoneNumberMaxLength(mask)) }
    val phone = remember { mutableStateOf(phoneNumber) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is shown only when a label is given and is not empty.
        label?.let {
            if (it.isNotEmpty()) {
                Text(
                    text = it,
                    color = colors.labelColor(isError),
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = textStyle.titleLabelTextStyle(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // zIndex 2 keeps the dropdown drawn above the text field (zIndex 1) when a negative
            // prefixWidth shifts the field over it.
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                modifier = Modifier.zIndex(2F),
                onExpandedChange = {
                    expanded.value = it
                },
            ) {
                // menuAnchor marks this box as the part that toggles the menu and that the menu is
                // placed against.
                DropdownSelectedItemComponent(
                    Modifier.menuAnchor(),
                    dropdownSelectedItemContent,
                    selectedPrefix.value,
                    colors = colors,
                    shape = dropdownShape,
                    isError = isError,
                )
                ExposedDropdownMenu(
                    expanded = expanded.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.colorScheme.surface,
                        ),
                    onDismissRequest = {
                        expanded.value = false
                    },
                ) {
                    // One menu row is built per available prefix, in list order. The click steps
                    // run in a fixed order: store the prefix, recompute the limit, cut the digits
                    // to that limit, close the menu, then report. Cutting before the limit is
                    // updated would use the old prefix's length. For example, with 10 digits typed
                    // and a new limit of 9, substring(0 until 9) keeps the first 9 digits.
                    phoneInputUiModel.availablePrefixes.forEach {
                        PrefixDropdownItem(
                            onClick = {
                                selectedPrefix.value = it
                                maxLength.intValue =
                                    selectedPrefix.value.phoneNumberMaxLength(mask)
                                phone.value = if (phone.value.length < maxLength.intValue) {
                                    phone.value
                                } else {
                                    // This branch also runs when the length equals the limit, and
                                    // then substring returns the whole string unchanged.
                                    phone.value.substring(0 until maxLength.intValue)
                                }
                                expanded.value = false
                                onModelChange(
                                    phoneInputUiModel.copy(
                                        phoneNumber = phone.value,
                                        selectedPrefix = selectedPrefix.value,
                                        phoneNumberType = phone.value.getPhoneNumberType(
                                            selectedPrefix.value,
                                        ),
                                    ),
                                )
                            },
                            content = prefixItemContent,
                            model = it,
                        )
                    }
                }
            }
            // A positive prefixWidth adds a gap before the field. A negative one adds no spacer
            // and instead offsets the field left so it overlaps the dropdown.
            if (prefixWidth > 0.dp) {
                Spacer(Modifier.width(prefixWidth))
            }
            BasicTextField(
                value = phone.value,
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    // A negative width lets the input overlap the prefix dropdown
                    .absoluteOffset(x = if (prefixWidth < 0.dp) prefixWidth else 0.dp)
                    .border(
                        inputShape.phoneInputShapeSize(),
                        color = colors.borderColor(isError),
                        shape = inputShape.phoneInputShape(),
                    )
                    .clip(inputShape.phoneInputShape())
                    .background(
                        colors.backgroundColor(),
                    )
                    .zIndex(1F),
                onValueChange = {
                    if (it.isEmpty() || isStrictlyNumeric(it)) {
                        // An edit is applied only if it is empty or made entirely of digits.
                        // Otherwise phone keeps its old value and the field does not change. For
                        // example, pasting "12345678901" with a limit of 9 stores "123456789", and
                        // "12 34" is ignored.
                        phone.value = if (it.length > maxLength.intValue) {
                            it.substring(0 until maxLength.intValue)
                        } else {
                            it
                        }
                        // Every accepted edit is reported, including a truncated one, and the
                        // number type is computed from the stored digits, not from the raw input.
                        onModelChange(
                            phoneInputUiModel.copy(
                                phoneNumber = phone.value,
                                selectedPrefix = selectedPrefix.value,
                                phoneNumberType = phone.value.getPhoneNumberType(
                                    selectedPrefix.value,
                                ),
                            ),
                        )
                    }
                },
                visualTransformation = getVisualTransformationForCountry(selectedPrefix.value, phone.value),
                textStyle = textStyle.inputTextStyle().copy(color = colors.textColor()),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    OutlinedTextFieldDefaults.DecorationBox(
                        value = phone.value,
                        innerTextField = innerTextField,
                        enabled = true,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        isError = isError,
                        interactionSource = remember { MutableInteractionSource() },
                        contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                            top = 0.dp,
                            bottom = 0.dp,
                            start = 0.dp,
                            end = 0.dp,
                        ),
                        leadingIcon = {
                            Text(
                                text = selectedPrefix.value.countryCode,
                                color = colors.prefixColor(),
                                style = textStyle.prefixTextStyle(),
                                modifier = Modifier.padding(start = 16.dp, end = 4.dp),
                            )
                        },
                        // Border and background are drawn by the text field modifier
                        container = {},
                    )
                },
            )
        }
        // The error text appears under the row only while isError is true. An empty error string
        // still adds the 4dp spacer and an empty Text.
        if (isError) {
            Spacer(Modifier.size(4.dp))
            Text(
                text = error,
                color = colors.errorColor(),
                style = textStyle.errorLabelTextStyle(),
            )
        }
    }
}

/**
 * Shows the selected prefix in a fixed 48dp by 76dp box. Its border, clip and background use the
 * same calls in the same order as the input field, so both parts match for the given shape and
 * colors. The caller's content lambda decides how the prefix is drawn.
 */
@Composable
fun DropdownSelectedItemComponent(
    modifier: Modifier = Modifier,
    dropdownSelectedItemContent: @Composable (PhonePrefixUiModel) -> Unit,
    selectedCountry: PhonePrefixUiModel,
    colors: PhoneInputColors,
    shape: PhoneInputShape,
    isError: Boolean,
) {
    Row(
        modifier = modifier
            .height(48.dp)
            .width(76.dp)
            .border(
                shape.phoneInputShapeSize(),
                color = colors.borderColor(isError),
                shape = shape.phoneInputShape(),
            )
            .clip(shape.phoneInputShape())
            .background(colors.backgroundColor()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        dropdownSelectedItemContent(selectedCountry)
    }
}

/**
 * This is the default menu row: a flag image 16dp wide, an 8dp gap and "name (code)". The same
 * text serves as the flag's content description.
 */
@Composable
fun PhoneInputDropdownItem(
    prefixUiModel: PhonePrefixUiModel,
) {
    val description = "${prefixUiModel.countryName} (${prefixUiModel.countryCode})"
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(prefixUiModel.countryFlagIcon),
            contentDescription = description,
            modifier = Modifier.width(16.dp),
        )
        Spacer(Modifier.size(8.dp))
        Text(description)
    }
}

/**
 * Wraps caller content in a Material menu item on the surface color, and the click goes straight
 * to the given handler.
 */
@Composable
private fun PrefixDropdownItem(
    content: @Composable (PhonePrefixUiModel) -> Unit,
    model: PhonePrefixUiModel,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        text = {
            content(model)
        },
        onClick = onClick,
        modifier = Modifier.background(
            color = MaterialTheme.colorScheme.surface,
        ),
    )
}

/**
 * The regex requires at least one ASCII digit and nothing else, so it returns false for an empty
 * string. That is why the caller checks isEmpty separately. Characters such as "+", spaces or
 * dashes fail the check.
 */
private fun isStrictlyNumeric(toCheck: String): Boolean =
    toCheck.matches("^[0-9]+$".toRegex())

/**
 * Chooses the display mask in this order: none for empty input; the mobile mask when the number's
 * type is mobile and that mask exists; the landline mask when the type is landline and that mask
 * exists; otherwise the mobile mask as a fallback, if it is present and not empty.
 */
@Composable
private fun getVisualTransformationForCountry(
    model: PhonePrefixUiModel,
    s: String,
): VisualTransformation {
    val mobileMask = model.countryMobileNumberMask
    val landlineMask = model.countryLandlineNumberMask
    return when {
        // An empty field shows no formatting, so no mask characters are drawn without digits.
        s.isEmpty() -> VisualTransformation.None
        s.getPhoneNumberType(
            model,
        ) == PhoneNumberType.Mobile && mobileMask != null -> MaskVisualTransformation(mobileMask)

        s.getPhoneNumberType(
            model,
        ) == PhoneNumberType.Landline && landlineMask != null -> MaskVisualTransformation(
            landlineMask,
        )

        // This case is reached when the type matched no mask. For example, a landline number for a
        // prefix whose landline mask is null is shown with the mobile mask.
        mobileMask != null -> {
            if (mobileMask.isNotEmpty()) {
                MaskVisualTransformation(mobileMask)
            } else {
                VisualTransformation.None
            }
        }

        else -> VisualTransformation.None
    }
}
