/*
 * Produces the Koin parameters for the ad-edition builder: one BaseUrl.FormBuilder.Submit resolved
 * from the scope. SubmitParametersProvider resolves this same URL type.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.base.data.datasource.api.model.BaseUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal class AdEditionLoadParametersProvider(private val scope: Scope) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(formBaseUrl())

    private fun formBaseUrl() = scope.get<BaseUrl.FormBuilder.Submit>()
}
