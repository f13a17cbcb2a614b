/*
 * Turns a CategoryType into a localized label fetched through the injected StringProvider, either
 * a plain name or a plural form chosen by a count. Each call is a plain lookup and no state is
 * kept between calls. Neither when expression has an else branch, so a new CategoryType subtype
 * must be added to both branch lists or the code will not compile.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.view.R

class CategoryTypeDomainViewMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Undefined, New, Home and Building all collapse to the house label here, so the plain label
     * cannot tell them apart; New and Home are matched with is, so any instance of those types
     * matches whatever data it carries.
     */
    fun map(categoryType: CategoryType): String =
        when (categoryType) {
            CategoryType.Undefined,
            is CategoryType.New,
            is CategoryType.Home,
            CategoryType.Building -> stringProvider.getString(R.string.property_category_type_house)
            CategoryType.Garage -> stringProvider.getString(R.string.property_category_type_garage)
            CategoryType.Land -> stringProvider.getString(R.string.property_category_type_land)
            CategoryType.CommercialPremises -> stringProvider.getString(R.string.property_category_type_locals)
            CategoryType.Office -> stringProvider.getString(R.string.property_category_type_offices)
            CategoryType.BoxRoom -> stringProvider.getString(R.string.property_category_type_storage_room)
        }

    /**
     * quantity is handed straight to the provider's plural lookup, which picks the plural form for
     * it; no range check is done here, so zero or negative counts pass through unchanged.
     */
    fun map(categoryType: CategoryType, quantity: Int): String =
        when (categoryType) {
            CategoryType.Undefined,
            is CategoryType.New,
            is CategoryType.Home,
            -> stringProvider.getQuantityString(R.plurals.property_category_type_house_quantity, quantity)
            CategoryType.Garage -> stringProvider.getQuantityString(R.plurals.property_category_type_garage_quantity, quantity)
            CategoryType.Land -> stringProvider.getQuantityString(R.plurals.property_category_type_land_quantity, quantity)
            CategoryType.CommercialPremises -> stringProvider.getQuantityString(R.plurals.property_category_type_locals_quantity, quantity)
            CategoryType.Office -> stringProvider.getQuantityString(R.plurals.property_category_type_offices_quantity, quantity)
            CategoryType.BoxRoom -> stringProvider.getQuantityString(R.plurals.property_category_type_storage_room_quantity, quantity)
            // Unlike the plain overload, Building has its own plural resource, so a Building reads
            // as a house without a count but as a building with one.
            CategoryType.Building -> stringProvider.getQuantityString(R.plurals.property_category_type_building_quantity, quantity)
        }
}
