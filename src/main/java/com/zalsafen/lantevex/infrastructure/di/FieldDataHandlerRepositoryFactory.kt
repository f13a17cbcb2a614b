/*
 * Builds the field data handler repository from two sources resolved from the Koin scope: first
 * the in-memory field data repository, then the field data API client. Both are passed by
 * position, so their order must match the repository constructor.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.oblera.formrepository.fielddata.FieldDataHandlerRepository
import com.oblera.formrepository.fielddata.FieldDataMemoryRepository
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.PtaFieldDataApiClient
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FieldDataHandlerRepositoryFactory : Function2<Scope, ParametersHolder, FieldDataHandlerRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FieldDataHandlerRepository {
        return FieldDataHandlerRepository(
            scope.get<FieldDataMemoryRepository>(),
            scope.get<PtaFieldDataApiClient>()
        )
    }
}
