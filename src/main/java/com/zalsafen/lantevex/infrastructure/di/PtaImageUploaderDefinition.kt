/*
 * Koin definition that creates the PtaImageUploaderInterface client. It resolves a
 * Retrofit2FormBuilder configured with a base URL and has that builder produce the interface.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.formbuilderbase.data.datasource.api.Retrofit2FormBuilder
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.PtaImageUploaderInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PtaImageUploaderDefinition : (Scope, ParametersHolder) -> PtaImageUploaderInterface {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PtaImageUploaderInterface {
        val formBuilderParameters = PtaImageUploaderParametersProvider(scope)
        // The provider is handed over as the parameters lambda, so Koin reads the
        // BaseUrl.FormBuilder.Images value from this scope while it resolves the builder.
        return scope.get<Retrofit2FormBuilder>(parameters = formBuilderParameters).build(PtaImageUploaderInterface::class.java)
    }
}
