/*
 * Turns a HotWaterType into display text, fetching each label through the injected StringProvider.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.domain.model.HotWaterType

class HotWaterTypeStringMapper(
    private val stringProvider: StringProvider
) {

    fun map(hotWaterType: HotWaterType): String {
        return when (hotWaterType) {
            // UNDEFINED yields an empty string instead of a resource lookup. The when has no else
            // branch, so a new enum constant will not compile until it is mapped here.
            HotWaterType.UNDEFINED -> ""
            // Hot water labels reuse the energy-type string resources, so GAS shows the
            // natural-gas text.
            HotWaterType.GAS -> stringProvider.getString(R.string.detail_basicfeatures_energytype_naturalgas)
            HotWaterType.ELECTRICITY -> stringProvider.getString(R.string.detail_basicfeatures_energytype_electricity)
            HotWaterType.GASOIL -> stringProvider.getString(R.string.detail_basicfeatures_energytype_gasoil)
            HotWaterType.BUTANE -> stringProvider.getString(R.string.detail_basicfeatures_energytype_butane)
            HotWaterType.PROPANE -> stringProvider.getString(R.string.detail_basicfeatures_energytype_propane)
            HotWaterType.SOLAR -> stringProvider.getString(R.string.detail_basicfeatures_energytype_solar)
        }
    }
}
