/*
 * Turns category subtype values into display strings through the injected string provider. Single
 * values map to one localized label each, and lists of values map to one comma-joined line.
 */
package com.zalsafen.lantevex.property.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R

class CategorySubtypeDomainViewMapper(private val stringProvider: StringProvider) {

    /**
     * Returns the heading text shown above the subtype value.
     */
    fun title(): String {
        return stringProvider.getString(R.string.property_subtype_title)
    }

    /**
     * The when must name every subtype, so adding a new subtype will not compile until it gets a
     * label here.
     */
    fun map(categorySubtype: CategorySubtype): String {
        return when (categorySubtype) {
            // UNDEFINED has no label, so it yields an empty string instead of a resource lookup.
            CategorySubtype.UNDEFINED -> ""
            CategorySubtype.FLAT -> stringProvider.getString(R.string.property_subtype_flat)
            CategorySubtype.APARTMENT -> stringProvider.getString(R.string.property_subtype_apartment)
            CategorySubtype.HOUSE -> stringProvider.getString(R.string.property_subtype_house)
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
            CategorySubtype.CONSTRUCTIBLE_LAND -> stringProvider.getString(R.string.property_subtype_urbanizable)
            CategorySubtype.NON_CONSTRUCTIBLE_LAND -> stringProvider.getString(R.string.property_subtype_noturbanizable)
        }
    }

    /**
     * Each element goes through the single-value map and the results are joined with ", ", for
     * example [FLAT, HOUSE] gives the flat label, a comma, then the house label. An empty list
     * gives "", and an UNDEFINED element still adds a separator around its empty text, so [FLAT,
     * UNDEFINED] ends in ", ".
     */
    fun map(categorySubtypeList: List<CategorySubtype>): String {
        return categorySubtypeList.joinToString(separator = ", ") { map(it) }
    }
}
