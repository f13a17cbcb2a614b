/*
 * Supplies form-builder field values for editing a saved demand. Every read, clear or set reloads
 * the logged user and the demand whose id is the form's resourceId. It rebuilds a
 * FilterDomainModel from the demand's filter, then passes it through the view mapper and the form
 * mapper to get a String-keyed value map. Nothing is written back: clear and set only reload and
 * report true.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.formbuilder.repository

import com.fenlelia.lantevex.alerts.domain.demands.model.DemandsFilterDomainModel
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetDemandByIdUseCase
import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.FieldsValueRepository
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
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
) : FieldsValueRepository {

    /**
     * This reloads rather than clears; it emits true once the reload succeeds, and a reload error
     * passes through flatMap as the error.
     */
    override fun clearFieldsValue(form: Form): Single<Boolean> = refreshDemandFilters(form).flatMap { Single.just(true) }

    override fun getFieldsValue(form: Form): Single<Map<String, Any>> = refreshDemandFilters(form)

    /**
     * Like clear, this writes nothing; only form.resourceId is used, to reload the demand.
     */
    override fun setFieldsValue(form: Form): Single<Boolean> = refreshDemandFilters(form).flatMap { Single.just(true) }

    /**
     * The lookups run in order inside the coroutine; an exception from either, or from the
     * mappers, becomes the Single's error.
     */
    private fun refreshDemandFilters(form: Form): Single<Map<String, Any>> = rxSingle {
        val user = getUserLoggedUseCase.getUserLogged()
        // The form's resourceId is taken as the demand id.
        val demand = getDemandByIdUseCase.getDemandById(form.resourceId)
        // demand.filter is converted with the user's id, mapped to view values, then to form field
        // values.
        filterFormViewMapper.mapFilterValues(filterDomainViewMapper.map(demand.filter.toFilterDomainModel(user.userId)))
    }

    /**
     * Copies the demand's ranges, types, options, locations and coordinates into a search filter.
     * Prices become Int, and a missing location description becomes empty. Fields a demand lacks
     * get fixed values: first list page of default size, no map area, scoring sort, all
     * publication dates and no labels.
     */
    private fun DemandsFilterDomainModel.toFilterDomainModel(userId: String): FilterDomainModel = FilterDomainModel(
        categoryId = categoryType,
        operationId = offerType,
        constructionType = purchaseType.toFilterPurchaseType(),
        newPriceMin = priceFrom.toInt(),
        newPriceMax = priceTo.toInt(),
        surfaceFrom = surfaceFrom,
        surfaceTo = surfaceTo,
        roomFrom = roomsFrom,
        roomTo = roomsTo,
        bathroomFrom = bathroomsFrom,
        bathroomTo = bathroomsTo,
        searchPage = FilterSearchPage.FromList(PageCount.first, PageSize.defaultList),
        newConservationTypes = conservationStatusTypes,
        newExtras = extras,
        mapArea = false,
        sortBy = FilterSortBy.SCORING,
        searchByUserId = userId,
        searchType = FilterSearchType.Locations.WithDescription(
            cameOfMap = CoordinateDomainModel(Latitude(latitude), Longitude(longitude)),
            location = LocationsDomainModel(locations.toStringLocation()),
            description = locations.toStringDescription().orEmpty(),
            locationLevel = FilterLocationLevelDomainModel.default,
        ),
        publicationDate = FilterPublicationDate.ALL,
        newCustomAdOptions = customAdOptions,
        newSparseTypes = floorTypes,
        idLabels = emptyList(),
    )

    /**
     * With no else branch, adding a PurchaseType constant breaks compilation until it is mapped
     * here.
     */
    private fun PurchaseType.toFilterPurchaseType(): FilterConstructionType = when (this) {
        PurchaseType.ALL -> FilterConstructionType.All
        PurchaseType.NEW_HOUSING -> FilterConstructionType.NewHousing
        PurchaseType.SECOND_HAND -> FilterConstructionType.SecondHand
    }
}
