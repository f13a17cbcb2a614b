/*
 * Koin definition that builds a GeoAdvisorHomeModuleUiMapper from the string provider resolved in
 * the given scope. Runtime parameters are ignored, and homeModule keeps one instance.
 */
package com.zalsafen.lantevex.home.infrastructure.di

import com.zalsafen.lantevex.home.view.ui.model.mapper.GeoAdvisorHomeModuleUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GeoAdvisorHomeModuleUiMapperDefinition :
    Function2<Scope, ParametersHolder, GeoAdvisorHomeModuleUiMapper> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GeoAdvisorHomeModuleUiMapper {
        return GeoAdvisorHomeModuleUiMapper(
            stringProvider = scope.get(),
        )
    }
}
