/*
 * Supplies a fixed catalogue of four countries for phone-number entry, one PhonePrefixUiModel
 * each, pairing a flag drawable and display name with a dialling code, a mobile and a landline
 * mask, and the digit lists for each number type. Callers read the catalogue only through
 * getAvailableCountries, and nothing is cached or shared between calls.
 */
package com.fenlelia.lantevex.phonevalidation.ui.components

import com.fenlelia.realestate.phonevalidation.ui.components.PhonePrefixUiModel
import com.fenlelia.realestate.phonevalidation.ui.components.R

/**
 * A stateless singleton, so every caller sees the same catalogue.
 */
object LantevexCountries {
    /**
     * Prefix digits repeat across countries, with 9 for Spanish landlines and Portuguese mobiles
     * and 6 for Spanish and French mobiles, so a prefix alone does not pick a country. Mask
     * lengths differ too: Spain's mobile mask has nine '#' characters in groups of 3-3-3, while
     * Andorra's has six.
     */
    fun getAvailableCountries(): List<PhonePrefixUiModel> {
        // A new list is built on every call, in the order declared, with Spain first. Within one
        // entry the mobile and landline masks may differ, as for Spain and Portugal, so neither can
        // be derived from the other.
        return listOf(
            PhonePrefixUiModel(
                countryFlagIcon = R.drawable.flag_es,
                countryName = "España",
                countryCode = "+34",
                countryMobileNumberMask = "### ### ###",
                countryLandlineNumberMask = "## ### ## ##",
                countryMobileNumberPrefix = listOf(6, 7),
                countryLandlineNumberPrefix = listOf(9),
            ),
            PhonePrefixUiModel(
                countryFlagIcon = R.drawable.flag_fr,
                countryName = "Francia",
                countryCode = "+33",
                countryMobileNumberMask = "# ## ## ## ##",
                countryLandlineNumberMask = "# ## ## ## ##",
                countryMobileNumberPrefix = listOf(6),
                countryLandlineNumberPrefix = listOf(1, 2, 3, 4, 5),
            ),
            PhonePrefixUiModel(
                countryFlagIcon = R.drawable.flag_pt,
                countryName = "Portugal",
                countryCode = "+351",
                countryMobileNumberMask = "# #### ####",
                countryLandlineNumberMask = "## ### ####",
                countryMobileNumberPrefix = listOf(9),
                countryLandlineNumberPrefix = listOf(2),
            ),
            PhonePrefixUiModel(
                countryFlagIcon = R.drawable.flag_ad,
                countryName = "Andorra",
                countryCode = "+376",
                countryMobileNumberMask = "### ###",
                countryLandlineNumberMask = "### ###",
                countryMobileNumberPrefix = listOf(3, 4),
                countryLandlineNumberPrefix = listOf(8),
            ),
        )
    }
}
