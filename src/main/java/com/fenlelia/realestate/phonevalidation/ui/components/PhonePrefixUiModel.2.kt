package com.fenlelia.realestate.phonevalidation.ui.components

/**
 * Used when the selected type has no mask. A mask's length is the count of its mask symbols; for
 * example, "### ## ##" with '#' gives 7.
 */
private const val DEFAULT_PHONE_NUMBER_MAX_LENGTH = 9

/** Extension to find maxLength of phone number */
fun PhonePrefixUiModel.phoneNumberMaxLength(
    maskSymbol: Char,
    phoneNumberType: PhoneNumberType = PhoneNumberType.Mobile
): Int {
    return when (phoneNumberType) {
        PhoneNumberType.Mobile -> {
            countryMobileNumberMask?.let { mask ->
                mask.count { it == maskSymbol }
            } ?: run {
                DEFAULT_PHONE_NUMBER_MAX_LENGTH
            }
        }
        PhoneNumberType.Landline -> {
            countryLandlineNumberMask?.let { mask ->
                mask.count { it == maskSymbol }
            } ?: run {
                DEFAULT_PHONE_NUMBER_MAX_LENGTH
            }
        }
    }
}
