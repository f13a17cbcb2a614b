/*
 * Turns one filter chip type into a UI model by reading that chip's options from the form fields
 * and marking the choices already held in the current domain filter. Each branch reads fixed field
 * keys, keys its options by display text, and turns option values into Int except for rental type,
 * whose values stay strings. A missing form field gives empty maps or lists, not a failure, while
 * a non-numeric value in a numeric field throws NumberFormatException out of map.
 */
package com.zalsafen.lantevex.filter.formbuilder.mapper

import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain
import com.oblera.formbuilder.entities.Field
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.view.model.IndividualFilterUiModel

class FilterFieldFormIndividualFilterUiMapper {


    fun map(
        filterChipType: FilterChipTypeDomain,
        formFields: Map<String, Field>,
        filterDomainModel: FilterDomainModel
    ): IndividualFilterUiModel {
        return when (filterChipType) {
            FilterChipTypeDomain.Price -> {

                // These start empty and stay empty when no option value equals the filter's bound,
                // so the range shows no selected label.
                var priceFromArgs = ""
                var priceToArgs = ""

                // associate builds a map from option text to numeric value, so when two options
                // share a text the later one wins; the two checks inside run for every item as a
                // side effect. For example, with priceFrom 100000, the item whose value is
                // "100000" gives its text to priceFromArgs.
                val fromMapIndex =
                    formFields["price"]?.dataItems?.associate {
                        if (filterDomainModel.priceFrom.toString() == it.value) {
                            priceFromArgs = it.text
                        }

                        if (filterDomainModel.priceTo.toString() == it.value) {
                            priceToArgs = it.text
                        }

                        it.text to (it.value.toInt())
                    } ?: mapOf()

                IndividualFilterUiModel.RangeSelection(
                    fromMapIndex,
                    priceFromArgs,
                    priceToArgs
                )
            }
            FilterChipTypeDomain.Rooms -> {

                val exactRoomsValue = formFields["selectExactNumRooms"]
                // The switch counts as on only when the field's value is exactly "true"; a missing
                // field or any other value means off.
                val isSwitchExact = exactRoomsValue?.value == "true"

                // Stays 0 when roomsFrom matches no option in either picker.
                var rooms = 0

                val selectorInfoDefaultMap =
                    mutableMapOf<String, Int>()
                val selectorInfoExactMap =
                    mutableMapOf<String, Int>()

                // Both pickers are scanned and each can set rooms, so a match in the exact picker,
                // scanned second, overrides a match here.
                formFields["rooms_info_disabled_switch_picker"]?.dataItems?.map {
                    selectorInfoDefaultMap[it.text] = it.value.toInt()

                    if (filterDomainModel.roomsFrom.toString() == it.value) {
                        rooms = it.value.toInt()
                    }
                }
                formFields["rooms_info_enabled_switch_picker"]?.dataItems?.map {
                    selectorInfoExactMap[it.text] = it.value.toInt()

                    if (filterDomainModel.roomsFrom.toString() == it.value) {
                        rooms = it.value.toInt()
                    }
                }

                IndividualFilterUiModel.NumberSelection(
                    selectorInfoDefaultMap,
                    selectorInfoExactMap,
                    rooms,
                    isSwitchExact
                )
            }
            FilterChipTypeDomain.Bathrooms -> {

                val exactBathroomsValue = formFields["selectExactNumBathrooms"]

                val isSwitchExact = exactBathroomsValue?.value == "true"

                // Same scheme as rooms: 0 unless bathroomsFrom matches an option, with the exact
                // picker's match applied last.
                var bathrooms = 0

                val selectorInfoDefaultMap =
                    mutableMapOf<String, Int>()
                val selectorInfoExactMap =
                    mutableMapOf<String, Int>()

                formFields["bathrooms_info_disabled_switch_picker"]?.dataItems?.map {
                    selectorInfoDefaultMap[it.text] = it.value.toInt()

                    if (filterDomainModel.bathroomsFrom.toString() == it.value) {
                        bathrooms = it.value.toInt()
                    }
                }
                formFields["bathrooms_info_enabled_switch_picker"]?.dataItems?.map {
                    selectorInfoExactMap[it.text] = it.value.toInt()

                    if (filterDomainModel.bathroomsFrom.toString() == it.value) {
                        bathrooms = it.value.toInt()
                    }
                }

                IndividualFilterUiModel.NumberSelection(
                    selectorInfoDefaultMap,
                    selectorInfoExactMap,
                    bathrooms,
                    isSwitchExact
                )
            }
            FilterChipTypeDomain.Extras -> {

                // Each feature option becomes a selectable item carrying its image, text and
                // numeric value, kept in form order.
                val extras =
                    formFields["features"]?.dataItems?.mapTo(
                        mutableListOf()
                    ) {
                        IndividualFilterUiModel.ItemSelection(
                            it.image,
                            it.text,
                            it.value.toInt()
                        )
                    } ?: mutableListOf()

                // The selected extras are a mutable copy of the filter's list, so later changes to
                // the selection do not touch the domain model.
                IndividualFilterUiModel.MultipleSelection(
                    extras, filterDomainModel.extras.toMutableList()
                )
            }
            FilterChipTypeDomain.CategoryType -> {

                // Subtype options become items of text and numeric value, and the filter's current
                // subtypes are copied as the selection.
                val selectedItems =
                    formFields["propertySubTypeId"]?.dataItems?.mapTo(
                        mutableListOf()
                    ) {
                        IndividualFilterUiModel.ItemType(
                            it.text,
                            it.value.toInt()
                        )
                    } ?: mutableListOf()

                IndividualFilterUiModel.MultipleOrAllSelection(
                    selectedItems, filterDomainModel.categoryType.categorySubtype.toMutableList()
                )
            }
            FilterChipTypeDomain.Surface -> {

                var surfaceFromArgs = ""
                var surfaceToArgs = ""

                // Same as the price branch but on the surface field: text maps to numeric value,
                // and matching surfaceFrom or surfaceTo fills the labels, else they stay empty.
                val map =
                    formFields["surface"]?.dataItems?.associate {
                        if (filterDomainModel.surfaceFrom.toString() == it.value) {
                            surfaceFromArgs = it.text
                        }

                        if (filterDomainModel.surfaceTo.toString() == it.value) {
                            surfaceToArgs = it.text
                        }

                        it.text to (it.value.toInt())
                    } ?: mapOf()

                IndividualFilterUiModel.RangeSelection(
                    map,
                    surfaceFromArgs,
                    surfaceToArgs
                )
            }
            FilterChipTypeDomain.RentalType -> {

                val rentalTypeSelection =
                    formFields["temporaryRentId"]?.dataItems?.mapTo(
                        mutableListOf()
                    ) {
                        // The value is kept as a string here, so this branch does not throw on
                        // non-numeric option values.
                        IndividualFilterUiModel.ItemTypeString(
                            it.text,
                            it.value
                        )
                    } ?: mutableListOf()

                // The filter's rentalDuration is passed as the current choice without checking
                // that it is one of the listed options.
                IndividualFilterUiModel.RentalTypeSelection(
                    rentalTypeSelection, filterDomainModel.rentalDuration
                )
            }
        }
    }


}
