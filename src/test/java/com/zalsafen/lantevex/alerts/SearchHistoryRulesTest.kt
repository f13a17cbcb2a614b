package com.zalsafen.lantevex.alerts

import android.app.Application
import com.fenlelia.lantevex.base.domain.enums.FilterFloorType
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
import com.zalsafen.lantevex.filter.data.model.mapper.FilterZoomDomainDataMapper
import com.zalsafen.lantevex.filter.data.model.mapper.SearchOriginDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.SearchOriginDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.CoordinateDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDtoDomainMapper
import com.zalsafen.lantevex.location.domain.model.mapper.BoundingBoxDomainMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterDomainEntityMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterEntityDomainMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterPurchaseTypeDomainEntityMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterPurchaseTypeEntityDomainMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterSearchTypeEntityDomainMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The search history keeps each search as a row (FilterDomainEntityMapper) and restores it
 * (FilterEntityDomainMapper): a restored search has the filters it was saved with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHistoryRulesTest {

    private val coordinateDtoDomainMapper = CoordinateDtoDomainMapper()

    /**
     * Domain-to-entity direction. The part mappers are passed by position, so any change to
     * FilterDomainEntityMapper's constructor has to be mirrored here in the same order.
     */
    private val toEntity = FilterDomainEntityMapper(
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
        BoundingBoxDomainMapper(),
        OrientationsDomainDataMapper(),
        OccupancyStateDomainDataMapper(),
        RentalDurationDomainDataMapper(),
        SearchOriginDomainDataMapper(),
    )

    /**
     * Entity-to-domain direction, the mirror of toEntity. CategorySubtypeDataDomainMapper is
     * written without parentheses, so it is passed as an object reference rather than a new
     * instance. TransactionTypeDataDomainMapper is given the periodicity mapper it uses.
     * PolygonDtoDomainMapper is built twice: once inside the search-type mapper and once as a
     * direct argument.
     */
    private val toDomain = FilterEntityDomainMapper(
        CategoryTypeDataDomainMapper(CategorySubtypeDataDomainMapper),
        TransactionTypeDataDomainMapper(PeriodicityTypeDataDomainMapper()),
        ConservationStatesDataDomainMapper(),
        ExtrasTypeDataDomainMapper(),
        FilterSearchTypeEntityDomainMapper(
            PolygonDtoDomainMapper(coordinateDtoDomainMapper),
            coordinateDtoDomainMapper,
            BoundingBoxDtoDomainMapper(),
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

    /**
     * Only floorTypes is compared, so a round trip that loses any other field still passes this
     * test.
     */
    @Test
    fun `a search restored from the history keeps its floor types`() {
        // Starting from default means floorTypes is the only field that differs from a blank
        // search. With two values, a mapper that keeps only one of them fails. TOP_FLOOR comes
        // before FIRST_FLOOR, so a mapper that reorders the values also fails, because
        // assertEquals on lists compares order.
        val saved = FilterDomainModel.default.copy(
            floorTypes = listOf(FilterFloorType.TOP_FLOOR, FilterFloorType.FIRST_FLOOR)
        )

        val restored = toDomain.map(toEntity.map(saved))

        assertEquals(listOf(FilterFloorType.TOP_FLOOR, FilterFloorType.FIRST_FLOOR), restored.floorTypes)
    }
}
