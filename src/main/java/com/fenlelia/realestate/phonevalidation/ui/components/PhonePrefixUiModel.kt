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
