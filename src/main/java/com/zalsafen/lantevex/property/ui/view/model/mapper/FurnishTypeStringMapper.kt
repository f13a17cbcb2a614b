/*
 * Turns a furnish type into the shared "yes" or "no" string. UNDEFINED gives an empty string, so
 * there is no label to show.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.domain.model.FurnishType

class FurnishTypeStringMapper(private val stringProvider: StringProvider) {

    fun map(furnishType: FurnishType): String =
        when (furnishType) {
            FurnishType.UNDEFINED -> ""
            FurnishType.FURNISHED -> stringProvider.getString(R.string.yes)
            FurnishType.NON_FURNISHED -> stringProvider.getString(R.string.no)
        }
}
