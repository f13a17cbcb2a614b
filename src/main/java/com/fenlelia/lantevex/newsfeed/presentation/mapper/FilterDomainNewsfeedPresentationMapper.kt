/*
 * Turns a saved search filter into a newsfeed last-search entry. The entry holds a UI model, built
 * from the filter's searchType and a one-line text summary, together with the untouched filter.
 * The summary begins with a transaction, subtype and property-type segment. It then adds one
 * phrase from FiltersStringProvider for each bound above zero and each non-empty list, in a fixed
 * order. Blank phrases are dropped, the rest are joined with ", " and the first letter is
 * capitalized.
 */
package com.fenlelia.lantevex.newsfeed.presentation.mapper

import com.fenlelia.lantevex.newsfeed.presentation.model.NewsFeedLastSearchPresentationModel
import com.fenlelia.lantevex.newsfeed.ui.components.model.NewsFeedSearchUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FiltersStringProvider
import java.util.Locale

class FilterDomainNewsfeedPresentationMapper(
    private val filtersStringProvider: FiltersStringProvider,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
) {

    fun map(filterDomainModel: FilterDomainModel): NewsFeedLastSearchPresentationModel {
        return NewsFeedLastSearchPresentationModel(
            uiModel = NewsFeedSearchUiModel(
                filterSearchTypeDescriptionDomainViewMapper.map(filterDomainModel.searchType),
                buildModuleCreateAlertDescription(filterDomainModel),
            ),
            filterDomainModel = filterDomainModel
        )
    }

    /**
     * Phrases always follow this order: transaction segment, price from and to, rooms, bathrooms,
     * surface from and to, extras, conservation states. A zero or negative bound counts as unset
     * and adds nothing.
     */
    private fun buildModuleCreateAlertDescription(filterDomainModel: FilterDomainModel): String {
        return with(filterDomainModel) {
            val filtersDescriptions = mutableListOf<String>()

            val transactionPropertyDescription =
                buildTransactionPropertyDescription(filterDomainModel)
            filtersDescriptions.add(transactionPropertyDescription)

            with(filtersStringProvider) {
                if (filterDomainModel.priceFrom > 0) {
                    filtersDescriptions.add(getPriceFrom(filterDomainModel))
                }

                if (filterDomainModel.priceTo > 0) {
                    filtersDescriptions.add(getPriceTo(filterDomainModel))
                }

                // A rooms phrase is added only when roomsFrom is set. It uses getExactRooms if
                // roomsTo is also above zero, and getRooms otherwise. A roomsTo on its own adds
                // nothing.
                if (filterDomainModel.roomsFrom > 0) {
                    if (filterDomainModel.roomsTo > 0) {
                        filtersDescriptions.add(getExactRooms(filterDomainModel))
                    }else{
                        filtersDescriptions.add(getRooms(filterDomainModel))
                    }
                }

                // Bathrooms follow the same rule as rooms: bathroomsTo alone is ignored.
                if (filterDomainModel.bathroomsFrom > 0) {
                    if(filterDomainModel.bathroomsTo > 0){
                        filtersDescriptions.add(getExactBathRooms(filterDomainModel))
                    }else{
                        filtersDescriptions.add(getBathRooms(filterDomainModel))
                    }
                }

                if (filterDomainModel.surfaceFrom > 0) {
                    filtersDescriptions.add(getSurfaceFrom(filterDomainModel))
                }

                if (filterDomainModel.surfaceTo > 0) {
                    filtersDescriptions.add(getSurfaceTo(filterDomainModel))
                }

                if (filterDomainModel.extras.isNotEmpty()) {
                    filtersDescriptions.add(getExtras(filterDomainModel))
                }

                if (filterDomainModel.conservationStates.isNotEmpty()) {
                    filtersDescriptions.add(getConservationStates(filterDomainModel))
                }
            }

            // Blank provider strings are removed before joining, so they leave no empty slots. For
            // example, ["a", " ", "b"] becomes "A, b".
            filtersDescriptions
                .filter { it.isNotBlank() }
                .joinToString(separator = ", ").replaceFirstChar { char ->
                    if (char.isLowerCase()) {
                        // Only a lowercase first character changes, using the default locale. An
                        // empty result stays empty.
                        char.titlecase(Locale.getDefault())
                    } else {
                        char.toString()
                    }
                }
        }
    }

    /**
     * Builds the leading segment from the transaction, an optional subtype and the property type.
     * Blank parts are dropped and each remaining part is trimmed, then joined with ", ".
     */
    private fun buildTransactionPropertyDescription(filterDomainModel: FilterDomainModel): String {
        val filtersDescriptions = mutableListOf<String>()
        val propertySubtypeHomeTransaction = StringBuilder()

        // Subtypes count only for categories where isHomeOrNew is true and the subtype list is not
        // empty. Otherwise that slot is an empty string and gets filtered out.
        if (filterDomainModel.categoryType.isHomeOrNew
            && filterDomainModel.categoryType.categorySubtype.isNotEmpty()
        ) {
            val propertySubTypes = filtersStringProvider.getPropertySubTypes(filterDomainModel)
            if (propertySubTypes.isNotBlank()) {
                propertySubtypeHomeTransaction.append(propertySubTypes)
                // The trailing space is removed again by the trim in the final join.
                propertySubtypeHomeTransaction.append(" ")
            }
        }
        val propertySubtypeCleaned = propertySubtypeHomeTransaction.toString()

        filtersDescriptions.apply {
            add(filtersStringProvider.getTransaction(filterDomainModel))
            add(propertySubtypeCleaned)
            add(filtersStringProvider.getPropertyType(filterDomainModel))
        }

        return filtersDescriptions
            .filter { it.isNotBlank() }
            .joinToString(separator = ", ") { it.trim() }
    }
}
