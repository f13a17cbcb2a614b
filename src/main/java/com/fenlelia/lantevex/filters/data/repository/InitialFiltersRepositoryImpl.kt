package com.fenlelia.lantevex.filters.data.repository

import com.fenlelia.lantevex.filters.data.mapper.InitialFormFiltersMapper
import com.fenlelia.lantevex.filters.domain.repository.InitialFiltersRepository
import com.zalsafen.lantevex.filter.data.repository.FilterRepository

internal class InitialFiltersRepositoryImpl(
    private val filterRepository: FilterRepository,
    private val initialFormFiltersMapper: InitialFormFiltersMapper
) : InitialFiltersRepository {

    /**
     * Reads the stored filter and turns it into the form's initial field values; a field with no
     * value is left out.
     */
    override suspend fun getInitialState(): Map<String, Any> {
        val filter = filterRepository.getFilter()
        @Suppress("UNCHECKED_CAST")
        return initialFormFiltersMapper.map(filter).filterValues { it != null } as Map<String, Any>
    }
}
