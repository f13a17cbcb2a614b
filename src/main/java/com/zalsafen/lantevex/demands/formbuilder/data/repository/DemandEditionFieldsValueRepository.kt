/*
 * Loads a stored demand and turns its saved filter into the value map the form builder uses to
 * pre-fill the edition form. Each call fetches the logged user, loads the demand by the form's
 * resourceId, converts its filter into a FilterDomainModel, then passes it through the view mapper
 * and the form mapper. Get, set and clear all run this same reload. The work runs in a coroutine
 * wrapped by rxSingle, so nothing starts until the Single is subscribed, and a failure in any step
 * reaches subscribers as the Single's error.
 */
package com.zalsafen.lantevex.demands.formbuilder.data.repository

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.FieldsValueRepository
import com.zalsafen.lantevex.base.domain.enums.FilterPublicationDate
import com.zalsafen.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.demands.domain.model.DemandsFilterDomainModel
import com.zalsafen.lantevex.demands.domain.usecase.GetDemandByIdUseCase
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterFormViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterDomainViewMapper
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class DemandEditionFieldsValueRepository(
    private val getDemandByIdUseCase: GetDemandByIdUseCase,
    private val filterDomainViewMapper: FilterDomainViewMapper,
    private val filterFormViewMapper: FilterFormViewMapper,
    private val getUserLoggedUseCase: GetUserLoggedUseCase
) : FieldsValueRepository {

    override fun getFieldsValue(form: Form): Single<Map<String, Any>> {
        return refreshDemandFilters(form)
    }

    /**
     * Nothing is written here: the demand is reloaded, its map is discarded, and true is emitted
     * once the reload succeeds. A failed reload ends in an error, not in false.
     */
    override fun setFieldsValue(form: Form): Single<Boolean> {
        return refreshDemandFilters(form).flatMap { Single.just(true) }
    }

    /**
     * Behaves like setFieldsValue: no field is cleared, and the reload only decides between
     * emitting true and an error.
     */
    override fun clearFieldsValue(form: Form): Single<Boolean> {
        return refreshDemandFilters(form).flatMap { Single.just(true) }
    }

    /**
     * The session is read first because its userId is stamped into the filter built from the
     * demand. The demand itself is chosen by form.resourceId.
     */
    private fun refreshDemandFilters(form: Form): Single<Map<String, Any>> = rxSingle {
        val sessionResponse = getUserLoggedUseCase.getUserLogged()
        val demandDomainModel = getDemandByIdUseCase.getDemandById(form.resourceId)
        val filterDomainModel = demandDomainModel.filter.toFilterDomainModel(sessionResponse.userId)
        val filterViewModel = filterDomainViewMapper.map(filterDomainModel)
        filterFormViewMapper.mapFilterValues(filterViewModel)
    }

    /**
     * Copies the demand's ranges, types and extras, converting the prices with toInt. Paging,
     * ordering and publication date are fixed here whatever the demand holds: first page with the
     * default list size, SCORING order, ALL dates, no drawn area and no property subtypes. The
     * search becomes a location search with description, built from the demand's latitude,
     * longitude and locations, using an empty description when toStringDescription returns null.
     */
    private fun DemandsFilterDomainModel.toFilterDomainModel(
        userId: String
    ): FilterDomainModel = FilterDomainModel(
        categoryType = categoryType,
        offerType = offerType,
        purchaseType = purchaseType.toFilterPurchaseType(),
        priceFrom = priceFrom.toInt(),
        priceTo = priceTo.toInt(),
        surfaceFrom = surfaceFrom,
        surfaceTo = surfaceTo,
        roomsFrom = roomsFrom,
        roomsTo = roomsTo,
        bathroomsFrom = bathroomsFrom,
        bathroomsTo = bathroomsTo,
        page = FilterSearchPage.FromList(PageCount.first, PageSize.defaultList),
        conservationStatusTypes = conservationStatusTypes,
        extras = extras,
        isDrawnArea = false,
        orderBy = FilterSortBy.SCORING,
        userId = userId,
        searchType = FilterSearchType.Locations.WithDescription(
            coordinate = CoordinateDomainModel(
                latitude = Latitude(latitude),
                longitude = Longitude(longitude)
            ),
            locations = LocationsDomainModel(locations.toStringLocation()),
            description = locations.toStringDescription() ?: "",
            fullLocations = FilterLocationLevelDomainModel.default
        ),
        publicationDateType = FilterPublicationDate.ALL,
        customAdOptions = customAdOptions,
        floorTypes = floorTypes,
        propertySubtypes = emptyList()
    )

    /**
     * The exhaustive when maps each PurchaseType to one construction type, so a new PurchaseType
     * value stops compiling until a branch is added here.
     */
    private fun PurchaseType.toFilterPurchaseType(): FilterConstructionType = when (this) {
        PurchaseType.ALL -> FilterConstructionType.All
        PurchaseType.NEW_HOUSING -> FilterConstructionType.NewHousing
        PurchaseType.SECOND_HAND -> FilterConstructionType.SecondHand
    }
}
