/*
 * Supplies Koin with a DeleteMatchedPropertiesUseCase that is wired to the matched-properties
 * repository and the notification counters repository. Both repositories are looked up in the
 * scope that invokes this object.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.matches.domain.usecase.DeleteMatchedPropertiesUseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteMatchedPropertiesUseCaseDefinition :
	Function2<Scope, ParametersHolder, DeleteMatchedPropertiesUseCase> {
	/**
	 * Each scope.get throws if Koin has no definition for the requested type, so both repositories
	 * must be declared in a loaded module.
	 */
	override fun invoke(
		scope: Scope,
		parametersHolder: ParametersHolder
	): DeleteMatchedPropertiesUseCase = DeleteMatchedPropertiesUseCase(
		scope.get<MatchedPropertiesRepository>(),
		scope.get<NotificationCountersRepository>(),
	)
}
