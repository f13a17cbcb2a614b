/*
 * Turns a property's age bracket into its display label for the detail screen's basic features.
 * Each bracket is looked up as a string resource through the injected StringProvider, and only the
 * undefined bracket skips the lookup.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.domain.model.AntiquityType

class AntiquityTypeStringMapper(private val stringProvider: StringProvider) {
    /**
     * The when is an expression over the enum with no else branch, so adding an AntiquityType
     * constant stops compilation here until it gets its own label.
     */
    fun map(antiquityType: AntiquityType): String = when (antiquityType) {
        // An undefined age yields an empty string rather than a resource, so callers receive blank
        // text for it.
        AntiquityType.UNDEFINED -> ""
        AntiquityType.FROM_0_TO_1 -> stringProvider.getString(R.string.detail_basicfeatures_antiquity_from0to1)
        AntiquityType.FROM_1_TO_5 -> stringProvider.getString(R.string.detail_basicfeatures_antiquity_from1to5)
        AntiquityType.FROM_5_TO_10 -> stringProvider.getString(R.string.detail_basicfeatures_antiquity_from5to10)
        AntiquityType.FROM_10_TO_20 -> stringProvider.getString(R.string.detail_basicfeatures_antiquity_from10to20)
        AntiquityType.FROM_20_TO_30 -> stringProvider.getString(R.string.detail_basicfeatures_antiquity_from20to30)
        AntiquityType.FROM_30_TO_50 -> stringProvider.getString(R.string.detail_basicfeatures_antiquity_from30to50)
        AntiquityType.FROM_50_TO_70 -> stringProvider.getString(R.string.detail_basicfeatures_antiquity_from50to70)
        AntiquityType.FROM_70_TO_100 -> stringProvider.getString(R.string.detail_basicfeatures_antiquity_from70to100)
        AntiquityType.MORE_THAN_100 -> stringProvider.getString(R.string.detail_basicfeatures_antiquity_morethan100)
    }
}
