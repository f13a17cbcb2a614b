/*
 * Turns the filter form of an alert edition screen into a FilterDomainModel. Each form field is
 * found by its id constant and reduced to a string (a single id, search text, or comma-joined
 * values), and that string goes to a dedicated mapper per domain field. Price, surface, rooms and
 * bathrooms are handled inline instead: each is read as a "from,to" pair and copied into the model
 * in a chain of let steps. The base copy starts from FilterDomainModel.default, so any field the
 * form lacks keeps its default value.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.mapper

import com.fenlelia.lantevex.filters.presentation.model.FiltersFormPresentationModel
import com.fenlelia.lantevex.filters.ui.components.model.InlineImagePickerUiModel
import com.fenlelia.lantevex.filters.ui.components.model.InlineNumberPickerUiModel
import com.fenlelia.lantevex.filters.ui.components.model.LocationFieldUiModel
import com.fenlelia.lantevex.filters.ui.components.model.MultiPickerUiModel
import com.fenlelia.lantevex.filters.ui.components.model.RangeDropdownUiModel
import com.fenlelia.lantevex.filters.ui.components.model.SinglePickerUiModel
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

class AlertEditionFormMapper(
    private val categoryTypeFilterFormMapper: CategoryTypeFilterFormMapper,
    private val constructionTypeFilterFormMapper: ConstructionTypeFilterFormMapper,
    private val offerTypeFilterFormMapper: OfferTypeFilterFormMapper,
    private val extrasFilterFormMapper: ExtrasFilterFormMapper,
    private val conservationStateFilterFormMapper: ConservationStateFilterFormMapper,
    private val publicationDateFilterFormMapper: PublicationDateFilterFormMapper,
    private val customAdOptionsFilterFormMapper: CustomAdOptionsFilterFormMapper,
    private val floorTypesFilterFormMapper: FloorTypesFilterFormMapper,
    private val orientationsFilterFormMapper: OrientationsFilterFormMapper,
    private val searchTypeFilterFormMapper: SearchTypeFilterFormMapper
) {

    /**
     * The first copy fills the fields owned by the sub-mappers, and those mappers receive null
     * when a field is absent. The following let blocks each copy onto the result of the step
     * before, so the ranges overwrite only their own from/to pairs and leave every other field as
     * it is.
     */
    fun map(form: FiltersFormPresentationModel): FilterDomainModel {
        return FilterDomainModel.default.copy(
            categoryType = categoryTypeFilterFormMapper.map(
                propertyType = form.findByIds(PROPERTY_TYPE_ID),
                propertySubtypes = form.findByIds(PROPERTY_SUBTYPE_ID)
            ),
            offerType = offerTypeFilterFormMapper.map(
                transactionType = form.findByIds(TRANSACTION_TYPE_ID),
                periodicity = form.findByIds(PERIODICITY_ID)
            ),
            constructionType = constructionTypeFilterFormMapper.map(form.findByIds(CONSTRUCTION_TYPE_ID)),
            conservationStates = conservationStateFilterFormMapper.map(form.findByIds(CONDITION_ID)),
            extras = extrasFilterFormMapper.map(form.findByIds(FEATURES_ID)),
            searchType = searchTypeFilterFormMapper.map(
                suggestText = form.findByIds(LOCATION_ID),
                distanceId = form.findByIds(DISTANCE_ID)
            ),
            publicationDate = publicationDateFilterFormMapper.map(form.findByIds(PUBLICATION_DATE_ID)),
            customAdOptions = customAdOptionsFilterFormMapper.map(form.findByIds(CUSTOM_AD_OPTION_ID)),
            floorTypes = floorTypesFilterFormMapper.map(form.findByIds(FLOOR_TYPES_ID)),
            orientations = orientationsFilterFormMapper.map(form.findByIds(ORIENTATIONS_ID)),
        ).let {
            // findByIds yields "from,to" for a range dropdown, with "0" for an unset end, so the
            // code reads exactly two elements. For example, "100,0" sets priceFrom from "100" and
            // priceTo from "0". When the field is missing or nothing is selected, the model is
            // left unchanged.
            val priceRange = form.findByIds(PRICE_ID)?.split(",")?.map { it.toIntOrDefault() }
            if (priceRange != null) {
                it.copy(
                    priceFrom = priceRange[0],
                    priceTo = priceRange[1]
                )
            } else {
                it
            }
        }.let {
            val surfaceRange = form.findByIds(SURFACE_ID)?.split(",")?.map { it.toIntOrDefault() }
            if (surfaceRange != null) {
                it.copy(
                    surfaceFrom = surfaceRange[0],
                    surfaceTo = surfaceRange[1]
                )
            } else {
                it
            }
        }.let {
            // Both the plain and the exact-selection picker ids are passed, and whichever field
            // appears first in the form is used. An exact pick of 3 gives "3,3", so roomsFrom and
            // roomsTo both come from 3; a plain pick gives "3,0", which leaves the upper end at
            // "0".
            val roomsRange = form.findByIds(ROOMS_ID, ROOMS_EXACT_ID)?.split(",")?.map { it.toIntOrDefault() }
            if (roomsRange != null) {
                it.copy(
                    roomsFrom = roomsRange[0],
                    roomsTo = roomsRange[1]
                )
            } else {
                it
            }
        }.let {
            val bathroomRange = form.findByIds(BATHROOMS_ID, BATHROOMS_EXACT_ID)?.split(",")?.map { it.toIntOrDefault() }
            if (bathroomRange != null) {
                it.copy(
                    bathroomsFrom = bathroomRange[0],
                    bathroomsTo = bathroomRange[1]
                )
            } else {
                it
            }
        }
    }

    /**
     * Returns the first form field whose id matches any of the given ids, flattened to a string.
     * The result is null when no field matches or when a single-choice field has no selection.
     */
    private fun FiltersFormPresentationModel.findByIds(vararg ids: String): String? {
        val field = filters.firstOrNull { it.id in ids }
        // A multi-picker joins the ids of its selections with commas and gives "" rather than null
        // when nothing is selected. A number picker repeats its id for an exact selection and
        // otherwise pairs it with "0", the same "from,to" shape that range dropdowns produce.
        return when (field) {
            is SinglePickerUiModel -> field.selected?.id
            is LocationFieldUiModel -> field.searchText
            is RangeDropdownUiModel -> field.selected?.let { (from, to) -> "${from?.id ?: "0"},${to?.id ?: "0"}" }
            is MultiPickerUiModel -> field.selected.joinToString(",") { it.id }
            is InlineImagePickerUiModel -> field.selected?.id
            is InlineNumberPickerUiModel -> field.selected?.id?.let { id ->
                if (field.isExactSelection) "${id},${id}" else "${id},0"
            }

            null -> null
        }
    }

    /**
     * The ids of the form fields that the mapping reads. Rooms and bathrooms each have two ids,
     * one for the plain picker and one for the exact-selection picker.
     */
    companion object {
        const val PROPERTY_TYPE_ID = "propertyTypeId"
        const val TRANSACTION_TYPE_ID = "transactionTypeId"
        const val PERIODICITY_ID = "periodicity"
        const val PROPERTY_SUBTYPE_ID = "propertySubTypeId"
        const val LOCATION_ID = "location"
        const val DISTANCE_ID = "distance"
        const val CONSTRUCTION_TYPE_ID = "constructionTypeId"
        const val PRICE_ID = "price"
        const val SURFACE_ID = "surface"
        const val ROOMS_ID = "rooms_info_disabled_switch_picker"
        const val ROOMS_EXACT_ID = "rooms_info_enabled_switch_picker"
        const val BATHROOMS_ID = "bathrooms_info_disabled_switch_picker"
        const val BATHROOMS_EXACT_ID = "bathrooms_info_enabled_switch_picker"
        const val FEATURES_ID = "features"
        const val PUBLICATION_DATE_ID = "publicationDate"
        const val CUSTOM_AD_OPTION_ID = "customAdOption"
        const val ORIENTATIONS_ID = "orientation"
        const val CONDITION_ID = "condition"
        const val FLOOR_TYPES_ID = "floor"
    }
}
