/*
 * Maps a demand's filter model into a filter with DemandFilterDomainMapper, then persists it
 * through SaveFilterUseCase, both inside execute.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.mapper.DemandFilterDomainMapper
import com.fenlelia.lantevex.alerts.domain.demands.model.DemandsFilterDomainModel
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase

@OpenClassOnDebug
class InitializeFiltersByDemandUseCase(
    private val saveFilterUseCase: SaveFilterUseCase,
    private val demandFilterDomainMapper: DemandFilterDomainMapper
) : UseCase() {

    suspend fun initializeFilterByDemand(
        demand: DemandsFilterDomainModel
    ) {
        execute {
            // Mapping runs before saving, so if it throws, nothing is saved.
            val filter = demandFilterDomainMapper.map(demand)
            saveFilterUseCase.saveFilter(filter)
        }
    }
}
