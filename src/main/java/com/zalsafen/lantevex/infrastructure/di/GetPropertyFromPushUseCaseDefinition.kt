/*
 * Creates a GetPropertyFromPushUseCase from the same two repositories, passed in the same order as
 * in the plural push use case definition.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.matches.domain.usecase.GetPropertyFromPushUseCase
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPropertyFromPushUseCaseDefinition :
	Function2<Scope, ParametersHolder, GetPropertyFromPushUseCase> {
	override fun invoke(
		scope: Scope,
		parametersHolder: ParametersHolder
	): GetPropertyFromPushUseCase = GetPropertyFromPushUseCase(
		scope.get<UserDataRepository>(),
		scope.get<PropertiesRepository>()
	)
}
