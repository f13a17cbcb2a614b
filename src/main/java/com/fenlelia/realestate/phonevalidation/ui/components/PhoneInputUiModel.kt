package com.fenlelia.realestate.phonevalidation.ui.components

/**
 * UI model for [PhoneInput]
 *
 * @property phoneNumber the phone number
 * @property availablePrefixes the list of available prefixes to pick from
 * @property selectedPrefix the selected prefix
 * @property phoneNumberType the phone number type
 */
data class PhoneInputUiModel(
    val phoneNumber: String? = null,
    val availablePrefixes: List<PhonePrefixUiModel>,
    val selectedPrefix: PhonePrefixUiModel = availablePrefixes.first(),
    val phoneNumberType: PhoneNumberType = PhoneNumberType.Mobile
)
