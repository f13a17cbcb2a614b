package com.fenlelia.lantevex.phonevalidation.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneInputComponent
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneInputDefaults
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneInputUiModel
import com.fenlelia.realestate.phonevalidation.ui.components.PhonePrefixUiModel
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.phonevalidation.ui.components.R as PhoneInputR

/**
 * Errors are shown only through isError and errorMessage.
 */
@Composable
fun LantevexPhoneInputComponent(
    modifier: Modifier = Modifier,
    onValueChanged: (PhoneInputUiModel) -> Unit,
    isError: Boolean = false,
    value: String = "",
    errorMessage: String = ""
) {
    // The RETheme colors and typography passed below are read inside this theme.
    RETheme {
        // The model is rebuilt on every recomposition with the first country selected, so the
        // caller cannot choose the starting prefix. The second argument is an empty lambda, so
        // that callback does nothing here.
        PhoneInputComponent(
            PhoneInputUiModel(value, lantevexCountries, lantevexCountries.first()),
            { },
            modifier = modifier,
            value = value,
            isError = isError,
            headerMessage = stringResource(id = R.string.phone_input_title),
            errorMessage = errorMessage,
            tipSpacing = 4.dp,
            onValueChanged = onValueChanged,
            phoneInputShape = PhoneInputDefaults.phoneInputShape(
                shape = RoundedCornerShape(8.dp)
            ),
            dropdownShape = PhoneInputDefaults.phoneInputShape(
                shape = RoundedCornerShape(8.dp)
            ),
            phoneInputColors = PhoneInputDefaults.phoneInputColors(
                containerColor = RETheme.colors.colorSurface,
                selectedBoxColor = RETheme.colors.colorOnSurfaceDim3,
                dividerColor = RETheme.colors.colorOnSurface,
                textFieldColor = RETheme.colors.colorOnSurfaceDim1,
                textPlaceholderColor = RETheme.colors.colorOnSurfaceDim4,
                textErrorColor = RETheme.colors.colorError
            ),
            phoneInputTextStyle = PhoneInputDefaults.phoneInputTypography(
                selectedBoxTextStyle = RETheme.typography.caption1,
                headerTextStyle = RETheme.typography.smallExtraSubhead,
                messageTextStyle = RETheme.typography.body,
                dropdownItemTextStyle = RETheme.typography.body
            )
        )
    }
}

/**
 * Order matters: the first entry (Spain) is the country selected by default, so it must stay first
 * and the list must never be empty, or first() throws. Each '#' in the formats is one digit slot,
 * e.g. "### ### ###" holds 9 digits.
 */
private val lantevexCountries = listOf(
    PhonePrefixUiModel(
        flagResId = PhoneInputR.drawable.flag_es,
        country = "España",
        prefix = "+34",
        rawFormat = "### ### ###",
        humanFormat = "## ### ## ##",
        validMobileFirstNumbers = listOf(6, 7),
        validFixedFirstNumbers = listOf(9)
    ),
    PhonePrefixUiModel(
        flagResId = PhoneInputR.drawable.flag_fr,
        country = "Francia",
        prefix = "+33",
        rawFormat = "# ## ## ## ##",
        humanFormat = "# ## ## ## ##",
        validMobileFirstNumbers = listOf(6),
        validFixedFirstNumbers = listOf(1, 2, 3, 4, 5)
    ),
    PhonePrefixUiModel(
        flagResId = PhoneInputR.drawable.flag_pt,
        country = "Portugal",
        prefix = "+351",
        rawFormat = "# #### ####",
        humanFormat = "## ### ####",
        validMobileFirstNumbers = listOf(9),
        validFixedFirstNumbers = listOf(2)
    ),
    PhonePrefixUiModel(
        flagResId = PhoneInputR.drawable.flag_ad,
        country = "Andorra",
        prefix = "+376",
        rawFormat = "### ###",
        humanFormat = "### ###",
        validMobileFirstNumbers = listOf(3, 4),
        validFixedFirstNumbers = listOf(8)
    ),
)

@Composable
@Preview
private fun LantevexPhoneInputComponentPreview() {
    LantevexPhoneInputComponent(
        onValueChanged = { },
        isError = false
    )
}

@Composable
@Preview
private fun LantevexPhoneInputComponentErrorPreview() {
    // The value has 8 digits against the 9 slots of the Spanish format. The error look comes from
    // isError = true, not from checking the value.
    LantevexPhoneInputComponent(
        onValueChanged = { },
        isError = true,
        value = "61234567",
        errorMessage = "The format is not valid"
    )
}
