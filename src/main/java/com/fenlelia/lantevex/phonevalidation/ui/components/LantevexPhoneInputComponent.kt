/*
 * Renders a phone number field with a choice of four countries by handing off to the shared
 * PhoneInputComponent inside RETheme, with shapes, colors and text styles taken from RETheme
 * tokens. The caller owns the text: value is passed in on each call, and every model change goes
 * back out through onValueChanged. The private country list below supplies the prefix choices, and
 * its first entry is the one marked as selected.
 */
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
 * value feeds both the UI model and phoneNumber, so the two always start from the same text;
 * isError and errorMessage are forwarded unchanged.
 */
@Composable
fun LantevexPhoneInputComponent(
    modifier: Modifier = Modifier,
    onValueChanged: (PhoneInputUiModel) -> Unit,
    isError: Boolean = false,
    value: String = "",
    errorMessage: String = ""
) {
    RETheme {
        // The model is rebuilt from value on each call and always names lantevexCountries.first(),
        // España, as the selected country. The second positional argument is an empty lambda, so
        // that callback does nothing here.
        PhoneInputComponent(
            PhoneInputUiModel(value, lantevexCountries, lantevexCountries.first()),
            { },
            modifier = modifier,
            phoneNumber = value,
            isError = isError,
            label = stringResource(id = R.string.phone_input_title),
            error = errorMessage,
            onModelChange = onValueChanged,
            inputShape = PhoneInputDefaults.phoneInputShape(
                shape = RoundedCornerShape(8.dp)
            ),
            dropdownShape = PhoneInputDefaults.phoneInputShape(
                shape = RoundedCornerShape(8.dp)
            ),
            colors = PhoneInputDefaults.phoneInputColors(
                containerColor = RETheme.colors.colorSurface,
                prefixColor = RETheme.colors.colorOnSurfaceDim3,
                borderColor = RETheme.colors.colorOnSurface,
                textColor = RETheme.colors.colorOnSurfaceDim1,
                labelColor = RETheme.colors.colorOnSurfaceDim4,
                errorColor = RETheme.colors.colorError
            ),
            textStyle = PhoneInputDefaults.phoneInputTypography(
                prefixTextStyle = RETheme.typography.caption1,
                titleLabelTextStyle = RETheme.typography.smallExtraSubhead,
                errorLabelTextStyle = RETheme.typography.body,
                inputTextStyle = RETheme.typography.body
            )
        )
    }
}

/**
 * Order matters here, because first() picks the default country, so moving another entry to the
 * front changes it. An empty list would make first() throw. Each entry pairs a mask with lists of
 * leading digits for mobile and landline numbers; Spain's mobile mask holds nine '#' and Andorra's
 * holds six.
 */
private val lantevexCountries = listOf(
    PhonePrefixUiModel(
        countryFlagIcon = PhoneInputR.drawable.flag_es,
        countryName = "España",
        countryCode = "+34",
        countryMobileNumberMask = "### ### ###",
        countryLandlineNumberMask = "## ### ## ##",
        countryMobileNumberPrefix = listOf(6, 7),
        countryLandlineNumberPrefix = listOf(9)
    ),
    PhonePrefixUiModel(
        countryFlagIcon = PhoneInputR.drawable.flag_fr,
        countryName = "Francia",
        countryCode = "+33",
        countryMobileNumberMask = "# ## ## ## ##",
        countryLandlineNumberMask = "# ## ## ## ##",
        countryMobileNumberPrefix = listOf(6),
        countryLandlineNumberPrefix = listOf(1, 2, 3, 4, 5)
    ),
    PhonePrefixUiModel(
        countryFlagIcon = PhoneInputR.drawable.flag_pt,
        countryName = "Portugal",
        countryCode = "+351",
        countryMobileNumberMask = "# #### ####",
        countryLandlineNumberMask = "## ### ####",
        countryMobileNumberPrefix = listOf(9),
        countryLandlineNumberPrefix = listOf(2)
    ),
    PhonePrefixUiModel(
        countryFlagIcon = PhoneInputR.drawable.flag_ad,
        countryName = "Andorra",
        countryCode = "+376",
        countryMobileNumberMask = "### ###",
        countryLandlineNumberMask = "### ###",
        countryMobileNumberPrefix = listOf(3, 4),
        countryLandlineNumberPrefix = listOf(8)
    ),
)

/**
 * Shows the field with an empty value and no error, with España as the default prefix.
 */
@Composable
@Preview
private fun LantevexPhoneInputComponentPreview() {
    LantevexPhoneInputComponent(
        onValueChanged = { },
        isError = false
    )
}

/**
 * "61234567" has eight digits and starts with 6, one of Spain's mobile prefixes. That is one digit
 * fewer than the nine '#' in Spain's mobile mask.
 */
@Composable
@Preview
private fun LantevexPhoneInputComponentErrorPreview() {
    LantevexPhoneInputComponent(
        onValueChanged = { },
        isError = true,
        value = "61234567",
        errorMessage = "The format is not valid"
    )
}
