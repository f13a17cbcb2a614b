package com.fenlelia.realestate.phonevalidation.ui.components

/**
 * UI model for [PhoneInput]'s prefix
 *
 * @property countryFlagIcon the resource id for the country flag icon
 * @property countryName the country name
 * @property countryCode the country code
 */
data class PhonePrefixUiModel(
    val countryFlagIcon: Int,
    val countryName: String,
    val countryCode: String,
    val countryMobileNumberMask: String? = null,
    val countryLandlineNumberMask: String? = null,
    val countryMobileNumberPrefix: List<Int> = emptyList(),
    val countryLandlineNumberPrefix: List<Int> = emptyList()
) {
    /**
     * Gets and returns the mask for the given PhoneNumberType
     *
     * @param phoneNumberType the type used to determine the mask of the phone (e.g. Landline/Mobile)
     * @return String? the mask for the given type (e.g. Landline/Mobile)
     */
    fun getMask(phoneNumberType: PhoneNumberType): String? {
        // This is exhaustive over PhoneNumberType, so a new type must add a branch here. Null
        // means the country defines no mask for that type.
        return when (phoneNumberType) {
            PhoneNumberType.Landline -> countryLandlineNumberMask
            PhoneNumberType.Mobile -> countryMobileNumberMask
        }
    }
}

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
