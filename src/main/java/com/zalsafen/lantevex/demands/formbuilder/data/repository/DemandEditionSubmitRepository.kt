/*
 * Saves an edited demand from the submitted form. The stored demand is loaded by resourceId, the
 * form fields are read into a filter view model, and the current filter is fetched. One search
 * type is then chosen from these three sources. It is mapped with the view model into an updated
 * filter and sent to updateDemand, whose String result is what the Single emits. Everything runs
 * in a coroutine behind rxSingle.
 */
package com.zalsafen.lantevex.demands.formbuilder.data.repository

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.SubmitRepository
import com.zalsafen.lantevex.demands.domain.mapper.DemandEditionFilterSearchMapper
import com.zalsafen.lantevex.demands.domain.usecase.GetDemandByIdUseCase
import com.zalsafen.lantevex.demands.domain.usecase.UpdateDemandUseCase
import com.zalsafen.lantevex.demands.view.model.mapper.DemandViewDomainMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterFormViewMapper
import com.zalsafen.lantevex.location.domain.usecase.GetGeoCodeReverseUseCase
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlin.math.roundToInt

class DemandEditionSubmitRepository(
    private val filterFormViewMapper: FilterFormViewMapper,
    private val demandViewDomainMapper: DemandViewDomainMapper,
    private val updateDemandUseCase: UpdateDemandUseCase,
    private val getFiltersUseCase: GetFilterUseCase,
    private val getDemandByIdUseCase: GetDemandByIdUseCase,
    private val getGeoCodeReverseUseCase: GetGeoCodeReverseUseCase,
    private val demandEditionFilterSearchMapper: DemandEditionFilterSearchMapper
) : SubmitRepository<String> {

    override fun submitForm(form: Form): Single<String> = rxSingle {
        val demandDomainModel = getDemandByIdUseCase.getDemandById(form.resourceId)
        val filterViewModel = filterFormViewMapper.map(form.fieldsMap)
        val filterDomainModel = getFiltersUseCase.getFilter()

        // Branches are tried in order, so typed text that matches the current description wins
        // even when the search is radial.
        val searchTypeDomain = when {
            // Matching ignores case: suggestText "norte" against the description "Zona Norte"
            // keeps the current filter's search type unchanged.
            filterViewModel.suggestText.isNotBlank() &&
                filterDomainModel.descriptionContains(filterViewModel.suggestText) ->
                filterDomainModel.searchType
            // A non-radial search is rebuilt from the stored demand instead of from the current
            // filter.
            filterViewModel.isRadial.not() ->
                demandEditionFilterSearchMapper.searchTypeFromDemand(demandDomainModel)
            else -> {
                // In a radial search, only a point-of-interest search is converted. Any other
                // search type is kept as it is.
                val poi = filterDomainModel.searchType as? FilterSearchType.Poi
                if (poi == null) {
                    filterDomainModel.searchType
                } else {
                    // The zoom is rounded to the nearest whole number for the reverse geocode, so
                    // 14.6 is sent as 15.
                    val locationDomainModel = getGeoCodeReverseUseCase.getLocationByLatLngAndZoom(
                        poi.coordinate,
                        poi.zoom.value.roundToInt()
                    )

                    demandEditionFilterSearchMapper.searchTypeFromLocations(
                        filterDomainModel = filterDomainModel,
                        location = locationDomainModel
                    )
                }
            }
        }

        val updatedFilter = demandViewDomainMapper.map(
            filterViewModel,
            searchTypeDomain
        )

        val success = updateDemandUseCase.updateDemand(updatedFilter, form.resourceId)
        success
    }

    /**
     * Returns false when the search type is not a location search with a description, or when that
     * description is null.
     */
    private fun FilterDomainModel.descriptionContains(text: String): Boolean =
        (searchType as? FilterSearchType.Locations.WithDescription)
            ?.description?.contains(text, true) == true
}
