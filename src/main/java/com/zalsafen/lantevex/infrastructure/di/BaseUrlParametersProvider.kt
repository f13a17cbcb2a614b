/*
 * Supplies Koin parameters lazily: each invocation resolves the form builder submit base URL from
 * the held scope and wraps it as the single parameter.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.base.data.datasource.api.model.BaseUrl
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal class BaseUrlParametersProvider(private val scope: Scope) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(scope.get<BaseUrl.FormBuilder.Submit>())
    }
}
