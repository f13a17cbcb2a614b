/*
 * Builds the request model for a map search out of a filter domain model. Each group of fields is
 * passed to its own injected mapper, and most results are flattened to null or to comma-joined
 * strings. The public map method calls the private toMapRequest extension. That extension relies
 * on mapPolygon, mapBoundingBox and mapMediaSizes for the values that depend on the search type or
 * the search page. The class holds only its injected collaborators and keeps no state between
 * calls, so calls can come in any order.
 */
package com.zalsafen.lantevex.map.data.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertySubTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertyTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.nullIfEmpty
import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.zalsafen.lantevex.advertisingbase.SaitamaVersionProvider
import com.zalsafen.lantevex.base.utils.extensions.nullIfDefault
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfFalse
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ContractsDomainDtoMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OccupancyStateDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.RentalDurationDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.request.FilterMapRequestModel
import com.zalsafen.lantevex.filter.data.model.mapper.ConservationStatesDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterFloorTypesDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterPublicationDateDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterPurchaseTypeDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterZoomDomainDataMapper
import com.zalsafen.lantevex.filter.data.model.mapper.OrientationsDomainDtoMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDomainDtoMapper

/**
 * Every dependency comes in through the constructor. The version provider is the only collaborator
 * that is read rather than called, and its nullable version is turned into a string or left null.
 */
class FilterDomainMapRequestMapper(
    private val propertyTypeDomainDataMapper: PropertyTypeDomainDataMapper,
    private val propertySubTypeDomainDataMapper: PropertySubTypeDomainDataMapper,
    private val filterPurchaseTypeDomainDtoMapper: FilterPurchaseTypeDomainDtoMapper,
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val conservationStatesDomainDtoMapper: ConservationStatesDomainDtoMapper,
    private val extrasTypeDomainDataMapper: ExtrasTypeDomainDataMapper,
    private val boundingBoxDomainDtoMapper: BoundingBoxDomainDtoMapper,
    private val polygonDomainDtoMapper: PolygonDomainDtoMapper,
    private val filterZoomDomainDataMapper: FilterZoomDomainDataMapper,
    private val filterPublicationDateDomainDtoMapper: FilterPublicationDateDomainDtoMapper,
    private val filterFloorTypesDomainDtoMapper: FilterFloorTypesDomainDtoMapper,
    private val saitamaVersionProvider: SaitamaVersionProvider,
    private val orientationsDomainDtoMapper: OrientationsDomainDtoMapper,
    private val occupancyStateDomainDataMapper: OccupancyStateDomainDataMapper,
    private val rentalDurationDomainDataMapper: RentalDurationDomainDataMapper,
    private val contractsDomainDtoMapper: ContractsDomainDtoMapper
) {

    /**
     * Only entry point; it delegates entirely to the extension below, so the same model always
     * yields an equivalent request.
     */
    fun map(filterDomainModel: FilterDomainModel): FilterMapRequestModel {
        return filterDomainModel.toMapRequest()
    }

    /**
     * Arguments are positional, so their order must match the FilterMapRequestModel constructor
     * exactly; the literal nulls fill slots this mapper never sets. Numeric ranges pass through
     * nullIfDefault and flags through nullIfFalse, so default values and false become null instead
     * of being sent. Fields tied to one search type use as? casts and are null for every other
     * type. For example, a Polygonal search sends no location codes and no zip code. A userId that
     * is empty or equal to "0" also becomes null.
     */
    private fun FilterDomainModel.toMapRequest(): FilterMapRequestModel {
        return FilterMapRequestModel(
            null,
            propertyTypeDomainDataMapper.map(categoryType),
            periodicityTypeDomainDataMapper.map(offerType).nullIfEmpty(),
            transactionTypeDomainDataMapper.map(offerType),
            filterPurchaseTypeDomainDtoMapper.map(constructionType),
            null,
            (searchType as? FilterSearchType.Locations)?.locationCodes?.value?.nullIfEmpty(),
            priceFrom.nullIfDefault(),
            priceTo.nullIfDefault(),
            surfaceFrom.nullIfDefault(),
            surfaceTo.nullIfDefault(),
            roomsFrom.nullIfDefault(),
            roomsTo.nullIfDefault(),
            bathroomsFrom.nullIfDefault(),
            bathroomsTo.nullIfDefault(),
            null,
            userId.takeIf { it.isNotEmpty() && it != "0" },
            null,
            searchType.toLongitude()?.nullIfDefault(),
            searchType.toLatitude()?.nullIfDefault(),
            null,
            searchPage.page.value,
            searchPage.size.value,
            sort.value,
            mapPolygon(this),
            mapBoundingBox(searchType),
            filterZoomDomainDataMapper.map(searchType),
            (searchType as? FilterSearchType.Polygonal)?.disableClustering?.nullIfFalse(),
            (searchType as? FilterSearchType.ZipCode)?.zipCode?.value?.nullIfEmpty(),
            mapMediaSizes(searchPage).joinToString(",").nullIfEmpty(),
            filterPublicationDateDomainDtoMapper.map(publicationDate),
            customAdOptions.contains(FilterCustomAdOptions.HAS_VIDEOS_OR_TOUR_VIRTUAL).nullIfFalse(),
            customAdOptions.contains(FilterCustomAdOptions.HAS_PRICE_DROP).nullIfFalse(),
            customAdOptions.contains(FilterCustomAdOptions.IS_BANK_FLATS).nullIfFalse(),
            customAdOptions.contains(FilterCustomAdOptions.HAS_SUBSIDIES).nullIfFalse(),
            filterFloorTypesDomainDtoMapper.map(floorTypes),
            saitamaVersionProvider.version?.toString(),
            conservationStatesDomainDtoMapper.map(conservationStates)
                ?.joinToString(",")?.nullIfEmpty(),
            extrasTypeDomainDataMapper.mapToStringList(extras)
                ?.joinToString(",")
                ?.nullIfEmpty(),
            propertySubTypeDomainDataMapper.map(categoryType)
                ?.joinToString(",")
                ?.nullIfEmpty(),
            orientationsDomainDtoMapper.map(orientations),
            occupancyStateDomainDataMapper.mapToList(occupancyStates),
            rentalDurationDomainDataMapper.mapToList(rentalDuration),
            contractsDomainDtoMapper.map(customAdOptions)
        )
    }

    /**
     * Returns null when the search type yields no bounding box; otherwise the box is serialized by
     * the bounding box mapper.
     */
    private fun mapBoundingBox(searchType: FilterSearchType): String? {
        return searchType.toBoundingBox()?.let { boundingBox ->
            boundingBoxDomainDtoMapper.map(boundingBox)
        }
    }

    /**
     * A Polygonal search type supplies its own polygon, which wins over the model's separate
     * polygon field. For any other search type, the model's polygon is used only when it is
     * non-null and non-empty. For example, a Locations search with an empty polygon list maps to
     * null, and the request gets no polygon.
     */
    private fun mapPolygon(filterDomainModel: FilterDomainModel): String? {
        val polygonDomainModel = if (filterDomainModel.searchType is FilterSearchType.Polygonal) {
            filterDomainModel.searchType.polygon
        } else {
            // The comparison with true treats a null polygon and an empty one alike, since both
            // make the condition fail.
            if (filterDomainModel.polygon?.isNotEmpty() != true) {
                null
            } else {
                filterDomainModel.polygon
            }
        }

        return polygonDomainModel?.let { polygon ->
            polygonDomainDtoMapper.map(polygon)
        }
    }

    /**
     * Chooses the media size set from where the search started, list or map. The caller joins the
     * result with commas, and an empty set becomes null. Because this when is an expression with
     * no else branch, adding another FilterSearchPage subtype stops compiling until it is handled
     * here.
     */
    private fun mapMediaSizes(searchPage: FilterSearchPage): List<MediaSizeType> {
        return when (searchPage) {
            is FilterSearchPage.FromList -> MediaSizeType.list
            is FilterSearchPage.FromMap -> MediaSizeType.map
        }
    }
}
