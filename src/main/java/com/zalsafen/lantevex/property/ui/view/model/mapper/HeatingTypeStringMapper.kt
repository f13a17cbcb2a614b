/*
 * Maps a heating type to its energy-type label from the property module's string resources, and
 * gives an empty string for UNDEFINED.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.domain.model.HeatingType

class HeatingTypeStringMapper(private val stringProvider: StringProvider) {

    /**
     * The when is an expression over the enum with no else branch, so adding a new HeatingType
     * constant stops compilation until it gets a branch here.
     */
    fun map(heatingType: HeatingType): String =
        when (heatingType) {
            HeatingType.UNDEFINED -> ""
            HeatingType.GAS -> stringProvider.getString(R.string.detail_basicfeatures_energytype_naturalgas)
            HeatingType.ELECTRICITY -> stringProvider.getString(R.string.detail_basicfeatures_energytype_electricity)
            HeatingType.GASOIL -> stringProvider.getString(R.string.detail_basicfeatures_energytype_gasoil)
            HeatingType.BUTANE -> stringProvider.getString(R.string.detail_basicfeatures_energytype_butane)
            HeatingType.PROPANE -> stringProvider.getString(R.string.detail_basicfeatures_energytype_propane)
            HeatingType.SOLAR -> stringProvider.getString(R.string.detail_basicfeatures_energytype_solar)
        }
}
