/*
 * Lists the seven filter chip kinds, from price to rental type.
 */
package com.fenlelia.lantevex.filters.domain.model

enum class FilterChipTypeDomain {
    Price,
    Rooms,
    Bathrooms,
    Extras,
    CategoryType,
    Surface,
    RentalType;
}
