/*
 * Provides a SaveMatchedPropertiesUseCase built from the demands, user and matched-properties
 * repositories, all taken from the invoking Koin scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.data.repository.DemandsRepository
import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.matches.domain.usecase.SaveMatchedPropertiesUseCase
import com.zalsafen.lantevex.user.data.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveMatchedPropertiesUseCaseDefinition :
	Function2<Scope, ParametersHolder, SaveMatchedPropertiesUseCase> {
	override fun invoke(
		scope: Scope,
		parametersHolder: ParametersHolder
	): SaveMatchedPropertiesUseCase = SaveMatchedPropertiesUseCase(
		scope.get<DemandsRepository>(),
		scope.get<UserRepository>(),
		scope.get<MatchedPropertiesRepository>(),
	)
}
