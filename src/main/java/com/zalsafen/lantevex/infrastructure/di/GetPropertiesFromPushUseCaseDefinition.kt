/*
 * Creates a GetPropertiesFromPushUseCase from the user data repository and the properties
 * repository, both resolved from the given Koin scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.matches.domain.usecase.GetPropertiesFromPushUseCase
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2<Scope, ParametersHolder, T> lets this object be passed wherever Koin
 * expects a definition lambda that takes a scope and parameters.
 */
internal object GetPropertiesFromPushUseCaseDefinition :
	Function2<Scope, ParametersHolder, GetPropertiesFromPushUseCase> {
	override fun invoke(
		scope: Scope,
		parametersHolder: ParametersHolder
	): GetPropertiesFromPushUseCase = GetPropertiesFromPushUseCase(
		scope.get<UserDataRepository>(),
		scope.get<PropertiesRepository>()
	)
}
