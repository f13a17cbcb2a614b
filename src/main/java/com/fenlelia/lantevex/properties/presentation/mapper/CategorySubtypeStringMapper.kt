/*
 * Turns a CategorySubtype into the localized label shown for a property, reading every label
 * through the injected StringProvider.
 */
package com.fenlelia.lantevex.properties.presentation.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R

/**
 * Holds no state beyond the provider, so one instance can map any number of subtypes, and Koin
 * hands out a fresh one per injection.
 */
class CategorySubtypeStringMapper(
    private val stringProvider: StringProvider
) {
    /**
     * The when is an expression over the enum with no else branch, so adding a CategorySubtype
     * constant fails to compile until it gets a label here.
     */
    fun map(propertySubtype: CategorySubtype) =
        when (propertySubtype) {
            // UNDEFINED yields an empty string with no resource lookup, so callers get a blank
            // label for it.
            CategorySubtype.UNDEFINED -> ""
            CategorySubtype.FLAT -> stringProvider.getString(R.string.property_subtype_flat)
            CategorySubtype.APARTMENT -> stringProvider.getString(R.string.property_subtype_apartment)
            CategorySubtype.HOUSE -> stringProvider.getString(R.string.property_subtype_house_chalet)
            CategorySubtype.SINGLE_FAMILY_SEMI_DETACHED -> stringProvider.getString(R.string.property_subtype_semidetached)
            CategorySubtype.PENTHOUSE -> stringProvider.getString(R.string.property_subtype_attic)
            CategorySubtype.DUPLEX -> stringProvider.getString(R.string.property_subtype_duplex)
            CategorySubtype.LOFT -> stringProvider.getString(R.string.property_subtype_loft)
            CategorySubtype.RURAL_PROPERTY -> stringProvider.getString(R.string.property_subtype_countryhouse)
            CategorySubtype.INDUSTRIAL_LAND -> stringProvider.getString(R.string.property_subtype_solar)
            CategorySubtype.LAND -> stringProvider.getString(R.string.property_subtype_land)
            CategorySubtype.INDUSTRIAL_BUILDING -> stringProvider.getString(R.string.property_subtype_industrialnave)
            CategorySubtype.GROUND_FLOOR -> stringProvider.getString(R.string.property_subtype_groundfloor)
            CategorySubtype.STUDIO -> stringProvider.getString(R.string.property_subtype_study)
            CategorySubtype.RESIDENTIAL_LAND -> stringProvider.getString(R.string.property_subtype_residential)
            // Uses the same resource as LAND, so both subtypes show identical text.
            CategorySubtype.CONSTRUCTIBLE_LAND -> stringProvider.getString(R.string.property_subtype_land)
            CategorySubtype.NON_CONSTRUCTIBLE_LAND -> stringProvider.getString(R.string.property_subtype_noturbanizable)
        }
}
