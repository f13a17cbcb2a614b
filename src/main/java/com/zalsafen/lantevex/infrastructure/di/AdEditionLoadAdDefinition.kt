/*
 * Koin definition that creates the AdEditionLoadAdInterface client. It resolves a
 * Retrofit2FormBuilder configured with a base URL and has that builder produce the interface.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.formbuilderbase.data.datasource.api.Retrofit2FormBuilder
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.AdEditionLoadAdInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdEditionLoadAdDefinition : (Scope, ParametersHolder) -> AdEditionLoadAdInterface {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdEditionLoadAdInterface {
        val formBuilderParameters = AdEditionLoadParametersProvider(scope)
        // The provider is passed as the parameters lambda, so Koin reads the
        // BaseUrl.FormBuilder.Submit value from this scope when it resolves the builder.
        return scope.get<Retrofit2FormBuilder>(parameters = formBuilderParameters).build(AdEditionLoadAdInterface::class.java)
    }
}
