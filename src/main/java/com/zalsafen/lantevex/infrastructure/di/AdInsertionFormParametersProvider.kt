/*
 * Produces the Koin parameters for the ad-insertion form builder: one BaseUrl.FormBuilder.Form
 * resolved from the scope when Koin invokes it.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.base.data.datasource.api.model.BaseUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal class AdInsertionFormParametersProvider(private val scope: Scope) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(formBaseUrl())

    private fun formBaseUrl() = scope.get<BaseUrl.FormBuilder.Form>()
}
