/*
 * Picks the filter that an agency property search uses, based on the page index. The First page
 * builds a fresh filter and stores it. Any other index reads back whatever filter was stored last,
 * either by this use case or by the URL search.
 */
package com.zalsafen.lantevex.microsite.domain.usecase

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertiesFilterRepository
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex

class GetAgencyPropertiesFilterToApplyByIndexUseCase(
    private val getFilterUseCase: GetFilterUseCase,
    private val agencyPropertiesFilterRepository: AgencyPropertiesFilterRepository
) : UseCase() {

    suspend fun getFilter(
        index: PropertiesIndex
    ): FilterDomainModel = execute {
        when (index) {
            PropertiesIndex.First -> {

                val defaultFilter = getFilterUseCase.getFilter()

                // Starts from the default filter with the category reset to Undefined, and carries
                // over only the offer type and search type from the general filter.
                val resultFilter = FilterDomainModel.default.copy(
                    categoryType = CategoryType.Undefined,
                    offerType = defaultFilter.offerType,
                    searchType = defaultFilter.searchType
                )

                agencyPropertiesFilterRepository.saveFilter(resultFilter)

                return@execute resultFilter
            }
            else -> agencyPropertiesFilterRepository.getFilter()
        }
    }
}
