/*
 * Converts a filter domain model into the form-oriented view model. Range fields and enum choices
 * become strings, and list or enum fields are passed to the injected per-field mappers. The public
 * map call goes to a private extension that builds the view model in one constructor call, using
 * two local when-tables for construction type and publication date. The search type is read in
 * several places: it decides the free text, the suggestion description, the radial flag and the
 * radius. FilterViewDomainMapper does the reverse conversion and reads back the codes chosen here.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate
import com.fenlelia.lantevex.base.domain.enums.mapper.CategorySubtypeDomainDataMapper
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.view.model.FilterViewModel

class FilterDomainViewMapper(private val categoryTypeDomainDataMapper: CategoryTypeDomainDataMapper,
                             private val categorySubtypeDomainDataMapper: CategorySubtypeDomainDataMapper,
                             private val conservationStatesTypesDomainViewMapper: ConservationStatesTypesDomainViewMapper,
                             private val extrasTypeDomainDataMapper: ExtrasTypeDomainDataMapper,
                             private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
                             private val customAdOptionsTypeDomainDataMapper: CustomAdOptionsTypeDomainDataMapper,
                             private val floorTypesDomainUiModelMapper: FloorTypesDomainUiModelMapper,
                             private val orientationsDomainUiModelMapper: OrientationsDomainUiModelMapper,
                             private val occupancyStatesDomainUiMapper: OccupancyStatesDomainUiMapper,
                             private val rentalDurationDomainUiMapper: RentalDurationDomainUiMapper
) {

    /**
     * Public entry point; with(filter) makes the domain model the receiver so the private toView
     * extension applies to it.
     */
    fun map(filter: FilterDomainModel): FilterViewModel = with(filter) {
        toView()
    }

    /**
     * Only a Text search fills text; every other search type gives an empty string. For a Poi
     * search isRadial is true and radius holds the radius value as text, e.g. a radius of 500
     * becomes "500". For any other type the safe-call chain ends in null, and Kotlin's toString()
     * on null yields the text "null". FilterViewDomainMapper reads radius only when the current
     * search type is Poi. The category id and the subcategory list are both derived from
     * categoryType, through two separate mappers.
     */
    private fun FilterDomainModel.toView() = FilterViewModel(
        categoryTypeId = "${categoryTypeDomainDataMapper.map(categoryType)}",
        subcategoryTypes = categorySubtypeDomainDataMapper.map(categoryType),
        offerType = offerType,
        constructionTypeId = "${constructionType.toConstructionType()}",
        text = (searchType as? FilterSearchType.Text)?.suggestText.orEmpty(),
        priceFrom = "${priceFrom}",
        priceTo = "${priceTo}",
        roomsFrom = "${roomsFrom}",
        roomsTo = "${roomsTo}",
        surfaceFrom = "${surfaceFrom}",
        surfaceTo = "${surfaceTo}",
        bathroomsFrom = "${bathroomsFrom}",
        bathroomsTo = "${bathroomsTo}",
        conservationStates = conservationStatesTypesDomainViewMapper.map(conservationStates),
        extras = extrasTypeDomainDataMapper.map(extras),
        isLastSearch = lastSearch,
        suggestText = filterSearchTypeDescriptionDomainViewMapper.map(searchType),
        isRadial = searchType is FilterSearchType.Poi,
        radius = (searchType as? FilterSearchType.Poi)?.radius?.value.toString(),
        publicationDate = "${publicationDate.toPublicationDate()}",
        customAdOptions = customAdOptionsTypeDomainDataMapper.map(customAdOptions),
        floorTypes = floorTypesDomainUiModelMapper.map(floorTypes),
        orientations = orientationsDomainUiModelMapper.map(orientations),
        occupancyStates = occupancyStatesDomainUiMapper.map(occupancyStates),
        rentalDuration = rentalDurationDomainUiMapper.map(rentalDuration)
    )

    /**
     * Fixed codes 0, 1 and 2 are stored as text in constructionTypeId. The when has no else, so
     * adding a FilterConstructionType case fails compilation until it gets a code here. The
     * reverse mapping compares the id against PurchaseType values and treats any other id as All.
     */
    private fun FilterConstructionType.toConstructionType(): Int {
        return when (this) {
            FilterConstructionType.All -> 0
            FilterConstructionType.SecondHand -> 1
            FilterConstructionType.NewHousing -> 2
        }
    }

    /**
     * Codes 0 to 3 run in order from ALL to LAST_MONTH, e.g. LAST_WEEK becomes "2" in the view
     * model. FilterViewDomainMapper turns the parsed code back into an enum with
     * FilterPublicationDate.from.
     */
    private fun FilterPublicationDate.toPublicationDate(): Int {
        return when (this) {
            FilterPublicationDate.ALL -> 0
            FilterPublicationDate.LAST_48H -> 1
            FilterPublicationDate.LAST_WEEK -> 2
            FilterPublicationDate.LAST_MONTH -> 3
        }
    }

}
