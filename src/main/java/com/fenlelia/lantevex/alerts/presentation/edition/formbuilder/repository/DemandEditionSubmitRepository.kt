/*
 * Saves an edited demand from a submitted form-builder form. The form's resource id selects the
 * stored demand, and its field map becomes a FilterViewModel. A search type is then chosen, and
 * both are mapped into the domain filter sent to the update use case. The search type comes from
 * the current filter when the typed text matches its description, from reverse geocoding a point
 * of interest when the form is radial, and otherwise from the stored demand. All work runs in one
 * coroutine exposed as an RxJava Single, so an exception in any step fails the returned Single.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.formbuilder.repository

import com.fenlelia.lantevex.alerts.domain.demands.mapper.DemandEditionFilterSearchMapper
import com.fenlelia.lantevex.alerts.domain.demands.model.DemandDomainModel
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetDemandByIdUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.UpdateDemandUseCase
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandViewDomainMapper
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.SubmitRepository
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterFormViewMapper
import com.zalsafen.lantevex.filter.view.model.FilterViewModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.usecase.GetGeoCodeReverseUseCase
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlin.math.roundToInt

/**
 * Submit handler whose String result is whatever the demand update returns.
 */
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
        val demandId = form.resourceId
        val demand: DemandDomainModel = getDemandByIdUseCase.getDemandById(demandId)
        val filterViewModel: FilterViewModel = filterFormViewMapper.map(form.fieldsMap)

        // Branches are tried in order, so a matching suggest text wins over the radial flag even
        // when both apply.
        val filterSearchType = with(getFiltersUseCase.getFilter()) {
            when {
                filterViewModel.suggestText.isNotBlank() && descriptionContains(
                    this,
                    filterViewModel.suggestText
                ) -> if (searchType is FilterSearchType.Locations.WithDescription) {
                    // A location search that already carries a description is reused unchanged.
                    searchType
                } else {
                    // Resolve the location of the current search point at the default zoom
                    val coordinate = CoordinateDomainModel(
                        latitude = Latitude(searchType.toLatitude().toDoubleOrDefault()),
                        longitude = Longitude(searchType.toLongitude().toDoubleOrDefault()),
                        extent = null
                    )
                    // The reverse-geocoded locations are passed to the mapper together with the
                    // current filter to build the new search type.
                    val location =
                        getGeoCodeReverseUseCase.getLocationByLatLngAndZoom(
                            coordinate,
                            FilterZoom.default.value.roundToInt()
                        )
                    demandEditionFilterSearchMapper.searchTypeFromLocations(this, location)
                }

                filterViewModel.isRadial -> {
                    // A radial form whose current search type is not a point of interest keeps
                    // that search type unchanged.
                    val poi = searchType as? FilterSearchType.Poi
                    poi?.let {
                        // The point of interest's own zoom is rounded to an Int, e.g. 14.6 becomes
                        // 15.
                        val location = getGeoCodeReverseUseCase.getLocationByLatLngAndZoom(
                            it.coordinate,
                            it.zoom.value.roundToInt()
                        )
                        demandEditionFilterSearchMapper.searchTypeFromLocations(
                            this,
                            location
                        )
                    } ?: searchType
                }

                else -> demandEditionFilterSearchMapper.searchTypeFromDemand(demand)
            }
        }

        val filter =
            demandViewDomainMapper.map(filterViewModel, filterSearchType)

        // The update's result is the block's last value, so it becomes the Single's success value.
        updateDemandUseCase.updateDemand(filter, demandId)
    }

    /**
     * Case-insensitive substring test against the current search type's description, so "cen"
     * matches "Centro"; a null description counts as no match.
     */
    private fun descriptionContains(
        filterDomainModel: FilterDomainModel,
        suggestText: String
    ): Boolean =
        filterDomainModel.searchType.toDescription()?.contains(suggestText, true) ?: false
}
