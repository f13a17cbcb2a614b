/*
 * Produces the Koin parameters for the submit builder: one BaseUrl.FormBuilder.Submit from the
 * scope. AdEditionLoadParametersProvider resolves this same URL type.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.base.data.datasource.api.model.BaseUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal class SubmitParametersProvider(private val scope: Scope) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(submitBaseUrl())

    private fun submitBaseUrl() = scope.get<BaseUrl.FormBuilder.Submit>()
}
