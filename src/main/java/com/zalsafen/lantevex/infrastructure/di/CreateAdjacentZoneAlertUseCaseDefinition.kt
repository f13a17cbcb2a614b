/*
 * Builds a CreateAdjacentZoneAlertUseCase for Koin by resolving the filter use case and the
 * demand-saving service from the calling scope. Koin calls invoke whenever this definition has to
 * produce an instance.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.domain.service.SaveDemandService
import com.zalsafen.lantevex.demands.domain.usecase.CreateAdjacentZoneAlertUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateAdjacentZoneAlertUseCaseDefinition :
	Function2<Scope, ParametersHolder, CreateAdjacentZoneAlertUseCase> {
	/**
	 * The arguments are positional, so their order must stay in step with the constructor's
	 * parameter order.
	 */
	override fun invoke(
		scope: Scope,
		parametersHolder: ParametersHolder
	): CreateAdjacentZoneAlertUseCase = CreateAdjacentZoneAlertUseCase(
		scope.get<GetFilterUseCase>(),
		scope.get<SaveDemandService>(),
	)
}
