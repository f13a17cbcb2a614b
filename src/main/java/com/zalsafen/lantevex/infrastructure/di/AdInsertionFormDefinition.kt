/*
 * Koin definition that creates the AdInsertionFormInterface client. It resolves a
 * Retrofit2FormBuilder configured with a base URL and has that builder produce the interface.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.formbuilderbase.data.datasource.api.Retrofit2FormBuilder
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.AdInsertionFormInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdInsertionFormDefinition : (Scope, ParametersHolder) -> AdInsertionFormInterface {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdInsertionFormInterface {
        val formBuilderParameters = AdInsertionFormParametersProvider(scope)
        // The provider is handed over as the parameters lambda, so Koin reads the
        // BaseUrl.FormBuilder.Form value from this scope while it resolves the builder.
        return scope.get<Retrofit2FormBuilder>(parameters = formBuilderParameters).build(AdInsertionFormInterface::class.java)
    }
}
