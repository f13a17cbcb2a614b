/*
 * Builds GetMatchedPropertiesUseCase for Koin from three repositories and a
 * TransactionTypeDomainDataMapper. All four are resolved by type from the scope, and no runtime
 * parameters are used.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.matches.domain.usecase.GetMatchedPropertiesUseCase
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMatchedPropertiesUseCaseFactory : Function2<Scope, ParametersHolder, GetMatchedPropertiesUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GetMatchedPropertiesUseCase {
        // Constructor order is the matched-properties, user-data and properties repositories, then
        // the mapper. None of the four is defined in savedSearchModule, so other modules must
        // provide them before this single is first requested.
        return GetMatchedPropertiesUseCase(
            scope.get<MatchedPropertiesRepository>(),
            scope.get<UserDataRepository>(),
            scope.get<PropertiesRepository>(),
            scope.get<TransactionTypeDomainDataMapper>()
        )
    }
}
