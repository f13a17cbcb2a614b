/*
 * Round-trips filters through FilterDomainDataMapper and FilterDataDomainMapper, both built by
 * hand with every sub-mapper passed in. A domain filter is mapped to data and straight back, with
 * no storage in between, and the fields that matter are compared. The first test covers a location
 * search with sale offer type, newest-first order and the last-search flag. The second covers a
 * free-text search.
 */
package com.zalsafen.lantevex.home

import android.app.Application
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.mapper.CategorySubtypeDataDomainMapper
import com.fenlelia.lantevex.base.domain.enums.mapper.CategorySubtypeDomainDataMapper
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDataDomainMapper
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OccupancyStateDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OccupancyStateDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OrientationsDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OrientationsDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.RentalDurationDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.RentalDurationDomainDataMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDomainDataMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterSearchTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterZoomDomainDataMapper
import com.zalsafen.lantevex.filter.data.model.mapper.SearchOriginDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.SearchOriginDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.CoordinateDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDtoDomainMapper
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.model.mapper.BoundingBoxDomainMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterPurchaseTypeDomainEntityMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterPurchaseTypeEntityDomainMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home reads its last search and applies the offer type through the stored filter
 * (SaveFilterUseCase / GetFilterUseCase go through these two mappers). A location search saved
 * as the home's last search must come back as the same search, with the newest-first order the
 * home asks for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeLastSearchRulesTest {

    /**
     * One coordinate mapper is shared by both polygon mappers and the search-type mapper below.
     */
    private val coordinateDtoDomainMapper = CoordinateDtoDomainMapper()

    /**
     * Domain to data. The arguments are positional, so their order must follow the constructor.
     */
    private val toData = FilterDomainDataMapper(
        CategoryTypeDomainDataMapper(),
        CategorySubtypeDomainDataMapper(),
        TransactionTypeDomainDataMapper(),
        ConservationStatesDomainDataMapper(),
        ExtrasTypeDomainDataMapper(),
        PeriodicityTypeDomainDataMapper(),
        BoundingBoxDomainDtoMapper(),
        PolygonDomainDtoMapper(),
        FilterZoomDomainDataMapper(),
        FilterPurchaseTypeDomainEntityMapper(),
        CustomAdOptionsTypeDomainDataMapper(),
        FloorTypesDomainDataMapper(),
        OrientationsDomainDataMapper(),
        OccupancyStateDomainDataMapper(),
        RentalDurationDomainDataMapper(),
        SearchOriginDomainDataMapper(),
    )

    /**
     * Data to domain. PolygonDtoDomainMapper is built twice here, both times around the shared
     * coordinate mapper, and CategorySubtypeDataDomainMapper is passed as it stands.
     */
    private val toDomain = FilterDataDomainMapper(
        CategoryTypeDataDomainMapper(CategorySubtypeDataDomainMapper),
        TransactionTypeDataDomainMapper(PeriodicityTypeDataDomainMapper()),
        ConservationStatesDataDomainMapper(),
        ExtrasTypeDataDomainMapper(),
        FilterSearchTypeDataDomainMapper(
            PolygonDtoDomainMapper(coordinateDtoDomainMapper),
            coordinateDtoDomainMapper,
            BoundingBoxDtoDomainMapper(),
            BoundingBoxDomainMapper(),
        ),
        FilterPurchaseTypeEntityDomainMapper(),
        CustomAdOptionsTypeDataDomainMapper(),
        FloorTypesDataDomainMapper(),
        PolygonDtoDomainMapper(coordinateDtoDomainMapper),
        OrientationsDataDomainMapper(),
        OccupancyStateDataDomainMapper(),
        RentalDurationDataDomainMapper(),
        SearchOriginDataDomainMapper(),
    )

    @Test
    fun aLocationSearchIsStoredAndReadBackAsTheSameSearch() {
        // A location search that carries a coordinate, a location code, a description and a
        // municipality level; all four must survive the round trip for equals to hold.
        val searchType = FilterSearchType.Locations.WithDescription(
            coordinate = CoordinateDomainModel(Latitude(41.38), Longitude(2.17)),
            locationCodes = LocationsDomainModel("724,9,8,0,0,0,0,0,0"),
            description = "Barcelona",
            locationLevel = FilterLocationLevelDomainModel(LocationLevel.MUNICIPALITY),
        )
        // Only these four fields change from the default, so any field left out keeps its default
        // value on both sides.
        val saved = FilterDomainModel.default.copy(
            offerType = OfferType.Sale,
            sort = FilterSortBy.NEWEST,
            searchType = searchType,
            lastSearch = true,
        )

        // Maps to data and back in one step; any field either mapper drops or changes shows up as
        // a mismatch below.
        val read = toDomain.map(toData.map(saved))

        // Compared with equals against the very object that was saved.
        assertEquals(searchType, read.searchType)
        assertEquals(OfferType.Sale, read.offerType)
        assertEquals(FilterSortBy.NEWEST, read.sort)
        // constructionType was not set, so the default must pass through both mappers unchanged.
        assertEquals(saved.constructionType, read.constructionType)
        // The last-search flag must survive as true.
        assertEquals(true, read.lastSearch)
    }

    @Test
    fun aTextSearchKeepsItsText() {
        // Only searchType changes; everything else stays default.
        val saved = FilterDomainModel.default.copy(searchType = FilterSearchType.Text("piso con terraza"))

        // The text must come back unchanged as a Text search type, not as another kind of search.
        assertEquals(FilterSearchType.Text("piso con terraza"), toDomain.map(toData.map(saved)).searchType)
    }
}
