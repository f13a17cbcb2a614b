/*
 * Holds one set of search filter choices as an immutable value, with most filters stored as
 * strings and every parameter given a default, so a filter can be built from only the changed
 * fields and varied through the generated copy.
 */
package com.zalsafen.lantevex.filter.view.model

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.filter.data.model.FilterDefaultValues
import com.zalsafen.lantevex.location.domain.model.Radius

/**
 * The private text still counts in the generated equals, hashCode, toString and copy, so two
 * filters differing only in text are unequal; radius defaults to the string form of
 * Radius.any().value.
 */
data class FilterViewModel(
    val categoryTypeId: String = "2",
    val subcategoryTypes: String = FilterDefaultValues.DEFAULT_SUBCATEGORY_VALUE,
    val offerType: OfferType = FilterDefaultValues.DEFAULT_OFFER_TYPE_VALUE,
    val constructionTypeId: String = "0",
    private val text: String = "",
    val priceFrom: String = "0",
    val priceTo: String = "0",
    val roomsFrom: String = "0",
    val roomsTo: String = "0",
    val surfaceFrom: String = "0",
    val surfaceTo: String = "0",
    val bathroomsFrom: String = "0",
    val bathroomsTo: String = "0",
    val conservationStates: String = FilterDefaultValues.DEFAULT_CONSERVATION_VALUE,
    val extras: String = "",
    val isLastSearch: Boolean = false,
    val suggestText: String = "",
    val isRadial: Boolean = false,
    val radius: String = Radius.any().value.toString(),
    val publicationDate: String = "0",
    val customAdOptions: String = "0",
    val floorTypes: String = "0",
    val orientations: String = "",
    val occupancyStates: String = "",
    val rentalDuration: String = ""
) {
    /**
     * The empty companion object adds no members but can serve as the receiver for extension
     * functions on FilterViewModel.Companion.
     */
    companion object
}
