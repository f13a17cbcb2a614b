/*
 * Lists the kinds of chip the filters bar can show, one per filter category.
 */
package com.fenlelia.lantevex.filters.ui.components.model

enum class FilterChipTypeUi {
    Price,
    Rooms,
    Bathrooms,
    Extras,
    CategoryType,
    Surface,
    RentalType,
}
