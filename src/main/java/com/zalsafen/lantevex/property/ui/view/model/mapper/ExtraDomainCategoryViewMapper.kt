/*
 * Turns an extras category into its localized section title through StringProvider. UNDEFINED has
 * no title and yields null.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory.BASIC
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory.COMMUNITY_AREA
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory.EXTERIOR
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory.HEATING_COOLING
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory.INTERIOR
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory.SECURITY
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory.UNDEFINED
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory.VIEWS

class ExtraDomainCategoryViewMapper(
    private val stringProvider: StringProvider,
) {
    fun map(category: ExtrasCategory): String? {
        // This when is an expression assigned to a val with no else branch, so it must cover every
        // ExtrasCategory constant. A new constant will not compile until it is mapped here.
        val title: Int? = when (category) {
            UNDEFINED -> null
            BASIC -> R.string.property_basic_extras_title
            INTERIOR -> R.string.property_interior_extras_title
            EXTERIOR -> R.string.property_exterior_extras_title
            HEATING_COOLING -> R.string.property_heating_extras_title
            COMMUNITY_AREA -> R.string.property_common_area_extras_title
            VIEWS -> R.string.property_views_extras_title
            SECURITY -> R.string.property_security_extras_title
        }
        // StringProvider is only called for a mapped resource id; a null id passes straight
        // through as a null title.
        return title?.let { stringProvider.getString(it) }
    }
}
