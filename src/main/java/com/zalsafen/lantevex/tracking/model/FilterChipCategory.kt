/*
 * Maps each filter chip category to a fixed lowercase string held in chipCategory.
 */
package com.zalsafen.lantevex.tracking.model

enum class FilterChipCategory(val chipCategory: String) {
    PRICE("price"),
    ROOMS("rooms"),
    BATHS("baths"),
    EXTRAS("extras"),
    TIPOLOGY("tipology"),
    SURFACE("surface"),
    RENTAL_TYPE("rental_type")
}
