/*
 * Builds the starting form values for editing an existing ad. It loads that ad's edition data from
 * the datasource, using the id held by the provider, and maps it into a string-keyed value map.
 */
package com.fenlelia.realestate.pta.data.repository

import com.fenlelia.realestate.pta.data.datasource.AdEditionLoadingDatasource
import com.fenlelia.realestate.pta.data.mappers.EditFieldsValueMapper
import com.fenlelia.realestate.pta.domain.AdIdProvider
import com.fenlelia.realestate.pta.domain.repository.InitialEditionRepository

class EditionInitialStateRepository(
    private val adEditionLoadingDatasource: AdEditionLoadingDatasource,
    private val editFieldsValueMapper: EditFieldsValueMapper,
    private val adIdProvider: AdIdProvider
) : InitialEditionRepository {
    override suspend fun getInitialState(): Map<String, Any> {
        // Nothing is caught here, so any failure from loading or mapping propagates to the caller
        // of this suspend function.
        return editFieldsValueMapper.getFormValues(adEditionLoadingDatasource.loadAdEdition(adIdProvider.adId))
    }
}
