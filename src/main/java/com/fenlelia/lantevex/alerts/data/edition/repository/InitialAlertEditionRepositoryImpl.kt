/*
 * Loads the stored filter of one saved search for the current user and maps it, via the domain
 * mapper and then the form mapper, into initial form values; any failure yields an empty map.
 */
package com.fenlelia.lantevex.alerts.data.edition.repository

import com.fenlelia.lantevex.alerts.domain.demands.mapper.DemandFilterDomainMapper
import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.lantevex.alerts.domain.edition.repository.InitialAlertEditionRepository
import com.fenlelia.lantevex.filters.data.mapper.InitialFormFiltersMapper
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class InitialAlertEditionRepositoryImpl(
    private val savedSearchId: String,
    private val demandsRepository: DemandsRepository,
    private val userDataRepository: UserDataRepository,
    private val demandFilterDomainMapper: DemandFilterDomainMapper,
    private val initialFormFiltersMapper: InitialFormFiltersMapper
) : InitialAlertEditionRepository {
    override suspend fun getInitialState() = runCatching {
        val userId = userDataRepository.getUserIdOrDefault()
        // A null demand makes it!! throw inside runCatching, so an unknown savedSearchId returns
        // emptyMap instead of an error, just like a failing lookup.
        demandsRepository.getDemandById(userId, savedSearchId).let {
            initialFormFiltersMapper.map(demandFilterDomainMapper.map(it!!.filter))
        }
    }.getOrElse { emptyMap() }
}
