package com.fenlelia.lantevex.phonevalidation.ui.components

import com.fenlelia.realestate.phonevalidation.ui.components.PhonePrefixUiModel
import com.fenlelia.realestate.phonevalidation.ui.components.R

/**
 * Country entries for the phone prefix selector, all with flags taken from the shared phone
 * validation resources.
 */
object LantevexCountries {
    fun getAvailableCountries(): List<PhonePrefixUiModel> {
        // A new list is built on every call, in the order declared, with Spain first. Within one
        // entry visualMask and phoneMask may differ, as for Spain and Portugal, so neither can be
        // derived from the other.
        return listOf(
            PhonePrefixUiModel(
                flagId = R.drawable.flag_es,
                country = "España",
                prefix = "+34",
                visualMask = "### ### ###",
                phoneMask = "## ### ## ##",
                fixedLineLengths = listOf(6, 7),
                mobileLengths = listOf(9),
            ),
            PhonePrefixUiModel(
                flagId = R.drawable.flag_fr,
                country = "Francia",
                prefix = "+33",
                visualMask = "# ## ## ## ##",
                phoneMask = "# ## ## ## ##",
                fixedLineLengths = listOf(6),
                mobileLengths = listOf(1, 2, 3, 4, 5),
            ),
            PhonePrefixUiModel(
                flagId = R.drawable.flag_pt,
                country = "Portugal",
                prefix = "+351",
                visualMask = "# #### ####",
                phoneMask = "## ### ####",
                fixedLineLengths = listOf(9),
                mobileLengths = listOf(2),
            ),
            PhonePrefixUiModel(
                flagId = R.drawable.flag_ad,
                country = "Andorra",
                prefix = "+376",
                visualMask = "### ###",
                phoneMask = "### ###",
                fixedLineLengths = listOf(3, 4),
                mobileLengths = listOf(8),
            ),
        )
    }
}
