/*
 * Builds a readable summary of a search filter, either as one comma-joined sentence or as a list
 * of phrases. Both public entry points begin with the same lead phrase for search type,
 * transaction and property, then add price, rooms, bathrooms, surface, extras and conservation
 * phrases. Each of those is added only when its field is positive or non-empty, and
 * FiltersStringProvider supplies the wording. Blank phrases are dropped so that an empty provider
 * result never leaves a stray separator, and the single-string form also capitalises its first
 * character.
 */
package com.zalsafen.lantevex.searches.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FiltersStringProvider
import java.util.Locale

class FilterDescriptionViewModelMapper(
    private val filtersStringProvider: FiltersStringProvider,
    private val stringProvider: StringProvider,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper
) {

    fun map(filterDomainModel: FilterDomainModel): String = buildModuleCreateAlertDescription(filterDomainModel)

    fun mapAsList(filterDomainModel: FilterDomainModel): List<String> =
        buildModuleCreateAlertDescriptionList(filterDomainModel)

    /**
     * Collects phrases in a fixed order: the lead phrase, then price, rooms, bathrooms, surface,
     * extras and conservation states. The fixed order sets where each phrase falls in the joined
     * sentence.
     */
    private fun buildModuleCreateAlertDescription(filterDomainModel: FilterDomainModel): String {
        val parts = mutableListOf<String>()
        parts.add(buildTransactionPropertyDescription(filterDomainModel))

        if (filterDomainModel.priceFrom > 0) {
            parts.add(filtersStringProvider.getPriceFrom(filterDomainModel))
        }
        if (filterDomainModel.priceTo > 0) {
            parts.add(filtersStringProvider.getPriceTo(filterDomainModel))
        }

        // roomsTo is read only when roomsFrom is positive, so roomsFrom 0 with roomsTo 3 adds
        // nothing. roomsFrom 2 with roomsTo 3 uses getExactRooms, and roomsFrom 2 with roomsTo 0
        // uses getRooms.
        if (filterDomainModel.roomsFrom > 0) {
            if (filterDomainModel.roomsTo > 0) {
                parts.add(filtersStringProvider.getExactRooms(filterDomainModel))
            } else {
                parts.add(filtersStringProvider.getRooms(filterDomainModel))
            }
        }

        // Same rule as rooms: bathroomsTo only chooses between the two wordings and never adds a
        // phrase on its own.
        if (filterDomainModel.bathroomsFrom > 0) {
            if (filterDomainModel.bathroomsTo > 0) {
                parts.add(filtersStringProvider.getExactBathRooms(filterDomainModel))
            } else {
                parts.add(filtersStringProvider.getBathRooms(filterDomainModel))
            }
        }

        if (filterDomainModel.surfaceFrom > 0) {
            parts.add(filtersStringProvider.getSurfaceFrom(filterDomainModel))
        }

        if (filterDomainModel.surfaceTo > 0) {
            parts.add(filtersStringProvider.getSurfaceTo(filterDomainModel))
        }

        if (filterDomainModel.extras.isNotEmpty()) {
            parts.add(filtersStringProvider.getExtras(filterDomainModel))
        }

        if (filterDomainModel.conservationStates.isNotEmpty()) {
            parts.add(filtersStringProvider.getConservationStates(filterDomainModel))
        }

        // Blank parts are removed before joining, so ["a", "", "b"] becomes "a, b".
        // replaceFirstChar upper-cases only a lowercase first character and leaves an empty
        // description empty.
        val description = parts.filter { it.isNotBlank() }.joinToString(separator = ", ")
        return description.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }

    /**
     * Uses the same conditions and order as buildModuleCreateAlertDescription but returns the
     * phrases unjoined and without capitalisation. A change to one condition list has to be
     * mirrored in the other, or the two outputs will disagree.
     */
    private fun buildModuleCreateAlertDescriptionList(filterDomainModel: FilterDomainModel): List<String> {
        val parts = mutableListOf<String>()
        parts.add(buildTransactionPropertyDescription(filterDomainModel))

        if (filterDomainModel.priceFrom > 0) {
            parts.add(filtersStringProvider.getPriceFrom(filterDomainModel))
        }
        if (filterDomainModel.priceTo > 0) {
            parts.add(filtersStringProvider.getPriceTo(filterDomainModel))
        }

        if (filterDomainModel.roomsFrom > 0) {
            if (filterDomainModel.roomsTo > 0) {
                parts.add(filtersStringProvider.getExactRooms(filterDomainModel))
            } else {
                parts.add(filtersStringProvider.getRooms(filterDomainModel))
            }
        }

        if (filterDomainModel.bathroomsFrom > 0) {
            if (filterDomainModel.bathroomsTo > 0) {
                parts.add(filtersStringProvider.getExactBathRooms(filterDomainModel))
            } else {
                parts.add(filtersStringProvider.getBathRooms(filterDomainModel))
            }
        }

        if (filterDomainModel.surfaceFrom > 0) {
            parts.add(filtersStringProvider.getSurfaceFrom(filterDomainModel))
        }

        if (filterDomainModel.surfaceTo > 0) {
            parts.add(filtersStringProvider.getSurfaceTo(filterDomainModel))
        }

        if (filterDomainModel.extras.isNotEmpty()) {
            parts.add(filtersStringProvider.getExtras(filterDomainModel))
        }

        if (filterDomainModel.conservationStates.isNotEmpty()) {
            parts.add(filtersStringProvider.getConservationStates(filterDomainModel))
        }

        return parts.filter { it.isNotBlank() }
    }

    /**
     * The subtype text, joiner and search-type description are built into one part, and
     * transaction and property type follow as separate parts. A home subtype filter therefore
     * yields "<subtypes> <joiner> <search type>, <transaction>, <property type>".
     */
    private fun buildTransactionPropertyDescription(filterDomainModel: FilterDomainModel): String {
        val builder = StringBuilder()
        val parts = mutableListOf<String>()

        if (filterDomainModel.categoryType.isHomeOrNew && filterDomainModel.categoryType.categorySubtype.isNotEmpty()) {
            val propertySubTypes = filtersStringProvider.getPropertySubTypes(filterDomainModel)
            // A blank subtype string skips the joiner as well, so the phrase never starts with a
            // dangling joiner word.
            if (propertySubTypes.isNotBlank()) {
                with(builder) {
                    append(propertySubTypes)
                    append(" ")
                    append(
                        stringProvider.getString(
                            com.zalsafen.lantevex.filter.view.R.string.no_results_properties_alert_description_joiner
                        )
                    )
                    append(" ")
                }
            }
        }
        // When the search-type description is empty, the builder ends in the space added after the
        // joiner, which the trim below removes.
        builder.append(filterSearchTypeDescriptionDomainViewMapper.map(filterDomainModel.searchType))
        parts.add(builder.toString())
        parts.add(filtersStringProvider.getTransaction(filterDomainModel))
        parts.add(filtersStringProvider.getPropertyType(filterDomainModel))

        // Whitespace-only parts are dropped before trimming, and each remaining part is trimmed so
        // no spaces sit next to the ", " separators.
        return parts
            .filter { it.isNotBlank() }
            .joinToString(separator = ", ") { it.trim() }
    }
}
