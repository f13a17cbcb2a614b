/*
 * Turns saved alerts (DemandDomainModel) and recent searches (SearchDomainModel) into
 * DemandUiModel cards. Both kinds of input get three texts. The title is category and offer type
 * joined by a bullet, plus a location name when there is one. The second title comes from a custom
 * title, a polygon or a location. The description is a comma-joined list built by small get
 * helpers, each of which returns an empty string when its part of the filter is unset, so that
 * part is dropped. call maps a list of alerts and orders it by new matches, highest first.
 * mapFromLastSearches keeps only searches whose described location is at municipality level or
 * deeper, skips the first one kept, and fills the alert-only fields with neutral values.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.mapper

import com.fenlelia.lantevex.alerts.domain.demands.model.AlertChannel
import com.fenlelia.lantevex.alerts.domain.demands.model.DemandDomainModel
import com.fenlelia.lantevex.alerts.domain.demands.model.DemandsFilterDomainModel
import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.ui.formatter.PriceFormatter
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ExtrasTypeDomainViewMapper
import com.zalsafen.lantevex.location.domain.model.LocationDemandDomainModel
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper
import java.util.Locale
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.filter.view.R as FilterR

/**
 * Holds the same text as defaultTitle in the companion object.
 */
private const val DEFAULT_CUSTOM_TITLE_FROM_SERVER: String = "Mi alerta en lantevex"

@OpenClassOnDebug
class DemandDomainViewMapper(
    private val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
    private val offerTypeDomainViewMapper: OfferTypeDomainViewMapper,
    private val priceFormatter: PriceFormatter,
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val extrasTypeDomainViewMapper: ExtrasTypeDomainViewMapper,
    private val conservationStatesTypesDomainViewMapper: ConservationStatesTypesDomainViewMapper,
    private val stringProvider: StringProvider,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
) {

    /**
     * sortedByDescending is stable, so alerts with equal newMatches keep their input order. For
     * example, lastMatches of 0, 5 and 2 come out as 5, 2, 0.
     */
    fun call(demandDomainModel: List<DemandDomainModel>): List<DemandUiModel> =
        demandDomainModel
            .map { demand -> mapToDemandViewModel(demand) }
            .sortedByDescending { it.newMatches }

    /**
     * The card keeps the original alert in domainModel, and DemandViewDomainMapper.map returns
     * that object unchanged. newMatches is taken from lastMatches. transactionType is derived from
     * the filter's offerType.
     */
    fun mapToDemandViewModel(demandDomainModel: DemandDomainModel): DemandUiModel =
        DemandUiModel(
            id = demandDomainModel.id,
            title = mapTitle(demandDomainModel),
            newMatches = demandDomainModel.lastMatches,
            description = mapDescription(demandDomainModel),
            newTitle = mapNewTitle(demandDomainModel),
            frequency = mapFrequency(demandDomainModel),
            domainModel = demandDomainModel,
            isEditable = demandDomainModel.isEditable,
            transactionType = transactionTypeDomainDataMapper.map(demandDomainModel.filter.offerType),
            hashId = demandDomainModel.hashId,
            channels = mapChannels(demandDomainModel),
        )

    /**
     * The filter step keeps valid searches and drop(1) then skips the first of them.
     * mapFromLastSearch repeats the validity check, so mapNotNull never removes anything here. For
     * example, five searches of which three are valid give two cards. Zero or one valid search
     * gives an empty list.
     */
    fun mapFromLastSearches(searches: List<SearchDomainModel>): List<DemandUiModel> =
        searches
            .filter { isValidDemand(it) }
            .drop(1)
            .mapNotNull { mapFromLastSearch(it) }

    /**
     * A search has no alert data, so the alert-only fields get fixed values: zero matches, no
     * frequency, an empty DemandDomainModel, the SALE transaction type, not editable, an empty
     * hashId and no channels. The id is the string form of search.id.value.
     */
    private fun mapFromLastSearch(search: SearchDomainModel): DemandUiModel? =
        if (isValidDemand(search)) {
            DemandUiModel(
                id = search.id.value.toString(),
                title = mapTitle(search),
                newMatches = 0,
                description = mapDescription(search),
                newTitle = mapNewTitle(search),
                frequency = null,
                domainModel = DemandDomainModel(),
                transactionType = TransactionType.SALE,
                isEditable = false,
                hashId = "",
                channels = emptyList(),
            )
        } else {
            null
        }

    /**
     * Only searches of type Locations.WithDescription can pass. They pass when their level id is
     * greater than or equal to the MUNICIPALITY id. Every other search type is rejected.
     */
    private fun isValidDemand(search: SearchDomainModel): Boolean =
        if (search.filter.searchType is FilterSearchType.Locations.WithDescription) {
            val locationLevel = search.filter.searchType.locationLevel
            locationLevel.locationLevel.id >= LocationLevel.MUNICIPALITY.id
        } else {
            false
        }

    /**
     * The when has no else branch and covers Immediate and Daily. The frequency line is taken from
     * a string resource for each case.
     */
    private fun mapFrequency(demandDomainModel: DemandDomainModel): DemandUiModel.FrequencyViewModel =
        DemandUiModel.FrequencyViewModel(
            when (demandDomainModel.frequency) {
                AlertFrequency.Immediate -> stringProvider.getString(R.string.demand_card_receive_immediate_demands)
                AlertFrequency.Daily -> stringProvider.getString(R.string.demand_card_receive_daily_demands)
            },
        )

    /**
     * Alerts and searches share the same description pipeline. For alerts it lives in the
     * buildDescription extension.
     */
    private fun mapDescription(demandDomainModel: DemandDomainModel): String =
        demandDomainModel.filter.buildDescription()

    private fun mapDescription(search: SearchDomainModel): String {
        val filter = search.filter
        return listOf(
            getTransaction(filter.offerType),
            getPropertyType(filter.categoryWithPurchaseType()),
            getPropertySubTypes(filter.categoryType),
            getPriceFrom(filter.priceFrom.toDouble()),
            getPriceTo(filter.priceTo.toDouble()),
            getRooms(filter.roomsFrom, filter.roomsTo),
            getBathRooms(filter.bathroomsFrom, filter.bathroomsTo),
            getSurfaceFrom(filter.surfaceFrom),
            getSurfaceTo(filter.surfaceTo),
            getExtras(filter.extras),
            getConservationStates(filter.conservationStates),
        )
            .filter { it.isNotBlank() }
            .joinToString(STRING_SEPARATOR)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

    /**
     * Mirrors mapDescription(search) for alert filters, with the same part order and separator.
     * Here prices are passed as they are and conservation states come from
     * conservationStatusTypes, so a change to one list should be matched in the other.
     */
    private fun DemandsFilterDomainModel.buildDescription(): String =
        listOf(
            getTransaction(offerType),
            getPropertyType(categoryWithPurchaseType()),
            getPropertySubTypes(categoryType),
            getPriceFrom(priceFrom),
            getPriceTo(priceTo),
            getRooms(roomsFrom, roomsTo),
            getBathRooms(bathroomsFrom, bathroomsTo),
            getSurfaceFrom(surfaceFrom),
            getSurfaceTo(surfaceTo),
            getExtras(extras),
            getConservationStates(conservationStatusTypes),
        )
            .filter { it.isNotBlank() }
            .joinToString(STRING_SEPARATOR)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    /**
     * The checks run in order. A non-empty custom title wins unless it equals defaultTitle. Next,
     * a non-empty polygon gives the personalized-search text. Otherwise the most specific location
     * name is used, and if there is none, the personalized-search text. For example, a customTitle
     * equal to defaultTitle with district name "North" yields "North".
     */
    private fun mapNewTitle(demandDomainModel: DemandDomainModel): String =
        when {
            demandDomainModel.customTitle.orEmpty().isNotEmpty() &&
                demandDomainModel.customTitle != defaultTitle -> demandDomainModel.customTitle.orEmpty()

            demandDomainModel.filter.polygon?.isNotEmpty() == true ->
                stringProvider.getString(R.string.my_searches_personalized_search)

            else -> mapLocationOfTitle(demandDomainModel.filter.locations)
                ?: stringProvider.getString(R.string.my_searches_personalized_search)
        }

    /**
     * For searches a polygon is checked first. Next comes the described location's text up to its
     * first comma, or the whole text if it has no comma; for example, "Centre, City" gives
     * "Centre". A null description and any other search type fall back to the personalized-search
     * text.
     */
    private fun mapNewTitle(search: SearchDomainModel): String =
        when {
            search.filter.polygon?.isNotEmpty() == true ->
                stringProvider.getString(R.string.my_searches_personalized_search)

            search.filter.searchType is FilterSearchType.Locations.WithDescription -> {
                search.filter.searchType.description
                    ?.substringBefore(",")
                    ?: stringProvider.getString(R.string.my_searches_personalized_search)
            }

            else -> stringProvider.getString(R.string.my_searches_personalized_search)
        }

    /**
     * Unlike mapNewTitle, any non-empty custom title wins here, including one equal to
     * defaultTitle. Otherwise the result is "category · offer · location", or "category · offer"
     * when no location name is found. The prefix and location are computed even when the custom
     * title is used.
     */
    private fun mapTitle(demandDomainModel: DemandDomainModel): String {
        val initialsFiltersTypes = mapInitialFiltersOfTitle(
            demandDomainModel.filter.categoryWithPurchaseType(),
            demandDomainModel.filter.offerType,
        )
        val locations = mapLocationOfTitle(demandDomainModel.filter.locations)

        return if (demandDomainModel.customTitle.orEmpty().isNotEmpty()) {
            demandDomainModel.customTitle.orEmpty()
        } else {
            if (locations == null) {
                initialsFiltersTypes
            } else {
                "$initialsFiltersTypes $BULLET $locations"
            }
        }
    }

    /**
     * Searches have no custom title. The location part is the trimmed name of the described
     * location's level, and it is null for other search types.
     */
    private fun mapTitle(search: SearchDomainModel): String {
        val initialsFiltersTypes = mapInitialFiltersOfTitle(
            search.filter.categoryWithPurchaseType(),
            search.filter.offerType,
        )
        val locations = mapLocationOfTitle(
            (search.filter.searchType as? FilterSearchType.Locations.WithDescription)
                ?.locationLevel,
        )

        return if (locations == null) {
            initialsFiltersTypes
        } else {
            "$initialsFiltersTypes $BULLET $locations"
        }
    }

    /**
     * Uses the mappers' text without lowercasing, unlike the description helpers. The result has
     * single spaces around the bullet, for example "Flat · Sale".
     */
    private fun mapInitialFiltersOfTitle(categoryType: CategoryType, offerType: OfferType): String =
        "${categoryTypeDomainViewMapper.map(categoryType)} $BULLET" +
            " ${offerTypeDomainViewMapper.map(offerType)}"

    /**
     * The most specific non-empty name wins: neighbourhood, then district, then locality, then
     * province. The chosen name is trimmed, and null is returned only when all four are empty. A
     * name made only of spaces passes isNotEmpty and comes back as an empty string, not null.
     */
    private fun mapLocationOfTitle(locationDemand: LocationDemandDomainModel): String? {
        return when {
            locationDemand.neighbourhood.name.isNotEmpty() -> {
                locationDemand.neighbourhood.name
            }
            locationDemand.district.name.isNotEmpty() -> {
                locationDemand.district.name
            }
            locationDemand.locality.name.isNotEmpty() -> {
                locationDemand.locality.name
            }
            locationDemand.province.name.isNotEmpty() -> {
                locationDemand.province.name
            }
            else -> null
        }?.trim()
    }

    /**
     * Returns null when there is no level model, when its locationLevel is null, or when that
     * level's name is null.
     */
    private fun mapLocationOfTitle(locationLevelModel: FilterLocationLevelDomainModel?): String? =
        locationLevelModel?.locationLevel?.name?.trim()

    /**
     * The when has no else branch. The channel order of the alert is kept.
     */
    private fun mapChannels(demandDomainModel: DemandDomainModel): List<DemandUiModel.Channel> =
        demandDomainModel.channels.map { channel ->
            when (channel) {
                AlertChannel.Email -> DemandUiModel.Channel.Email
                AlertChannel.Push -> DemandUiModel.Channel.Push
            }
        }

    /**
     * Only positive prices produce text. Zero or a negative price gives an empty string, which the
     * description pipeline then drops. Otherwise the text is the range-from string around the
     * formatted price, followed by the price suffix.
     */
    private fun getPriceFrom(priceFrom: Double): String {
        return if (priceFrom > 0) {
            "${
            stringProvider.getString(
                BaseUiR.string.filters_description_range_from,
                priceFormatter.map(priceFrom),
            )
            }${stringProvider.getString(FilterR.string.latest_searches_price_sufix)}"
        } else {
            ""
        }
    }

    /**
     * Same rule as getPriceFrom, using the range-to string.
     */
    private fun getPriceTo(priceTo: Double): String {
        return if (priceTo > 0) {
            "${
            stringProvider.getString(
                BaseUiR.string.filters_description_range_to,
                priceFormatter.map(priceTo),
            )
            }${stringProvider.getString(FilterR.string.latest_searches_price_sufix)}"
        } else {
            ""
        }
    }

    /**
     * Zero roomsFrom means unset and produces no text. Equal bounds use the plural resource with
     * roomsFrom as both count and argument. In every other case, such as 2 to 4 or 3 to 0, only
     * roomsFrom is shown through the latest-searches rooms string, and roomsTo is not used.
     */
    private fun getRooms(roomsFrom: Int, roomsTo: Int): String {
        return if (roomsFrom == 0) {
            ""
        } else if (roomsFrom == roomsTo) {
            stringProvider.getQuantityString(
                BaseUiR.plurals.filters_description_rooms,
                roomsFrom,
                roomsFrom,
            )
        } else {
            stringProvider.getString(FilterR.string.latest_searches_description_rooms, roomsFrom.toString())
        }
    }

    /**
     * Same three cases as getRooms, applied to bathroom bounds.
     */
    private fun getBathRooms(bathroomsFrom: Int, bathroomsTo: Int): String {
        return if (bathroomsFrom == 0) {
            ""
        } else if (bathroomsFrom == bathroomsTo) {
            stringProvider.getQuantityString(
                BaseUiR.plurals.filters_description_bathrooms,
                bathroomsFrom,
                bathroomsFrom,
            )
        } else {
            stringProvider.getString(
                FilterR.string.latest_searches_description_bathrooms,
                bathroomsFrom.toString(),
            )
        }
    }

    /**
     * Zero means unset. The surface is inserted with toString, without priceFormatter, and then
     * the surface suffix is appended.
     */
    private fun getSurfaceFrom(surfaceFrom: Int): String {
        return if (surfaceFrom == 0) {
            ""
        } else {
            "${
            stringProvider.getString(
                BaseUiR.string.filters_description_range_from,
                surfaceFrom.toString(),
            )
            }${stringProvider.getString(FilterR.string.latest_searches_surface_sufix)}"
        }
    }

    /**
     * Same rule as getSurfaceFrom, using the range-to string.
     */
    private fun getSurfaceTo(surfaceTo: Int): String {
        return if (surfaceTo == 0) {
            ""
        } else {
            "${
            stringProvider.getString(
                BaseUiR.string.filters_description_range_to,
                surfaceTo.toString(),
            )
            }${stringProvider.getString(FilterR.string.latest_searches_surface_sufix)}"
        }
    }

    /**
     * An empty list gives no text. Otherwise the mapper's combined text is lowercased so it reads
     * naturally after the comma separator.
     */
    private fun getExtras(extras: List<ExtrasType>): String {
        return if (extras.isEmpty()) {
            ""
        } else {
            extrasTypeDomainViewMapper.map(extras).lowercase()
        }
    }

    /**
     * An empty list gives no text. Otherwise the conservation description is lowercased for the
     * same reason as extras.
     */
    private fun getConservationStates(conservationStatusTypes: List<ConservationStatesType>): String {
        return if (conservationStatusTypes.isEmpty()) {
            ""
        } else {
            conservationStatesTypesDomainViewMapper.mapToDescription(conservationStatusTypes).lowercase()
        }
    }

    /**
     * Always runs the mapper. If it returns blank text, the part is dropped later by the
     * isNotBlank filter.
     */
    private fun getTransaction(offerType: OfferType): String {
        return offerTypeDomainViewMapper.mapToDescription(offerType).lowercase()
    }

    /**
     * Subtypes are shown only for categories whose isHomeOrNew is true and which have at least one
     * subtype. Every other category contributes an empty part.
     */
    private fun getPropertySubTypes(categoryType: CategoryType): String {
        return if (!categoryType.isHomeOrNew) {
            ""
        } else if (categoryType.categorySubtype.isEmpty()) {
            ""
        } else {
            categorySubtypeDomainViewMapper.map(categoryType.categorySubtype).lowercase()
        }
    }

    /**
     * Lowercased because it sits mid-sentence in the description. The title uses the same mapper
     * without lowercasing.
     */
    private fun getPropertyType(categoryType: CategoryType): String {
        return categoryTypeDomainViewMapper.map(categoryType).lowercase()
    }

    companion object {
        /**
         * Separates category, offer type and location in titles.
         */
        private const val BULLET = "·"
        /**
         * Joins the non-blank description parts.
         */
        private const val STRING_SEPARATOR = ", "
        /**
         * A custom title equal to this text is ignored by mapNewTitle, but mapTitle still shows
         * it.
         */
        private const val defaultTitle = "Mi alerta en lantevex"
    }
}
