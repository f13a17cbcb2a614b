/*
 * Assembles the shared CommonRetrofit from the scope, combining the API gateway base URL, a newly
 * built OkHttp client and other dependencies resolved from the scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonRetrofitDefinition : (Scope, ParametersHolder) -> CommonRetrofit {
    override fun invoke(scope: Scope, params: ParametersHolder): CommonRetrofit =
        with(scope) {
            CommonRetrofit(
                get<BaseUrl.ApiGateway>(),
                OkHttpClient.Builder().build(),
                get(),
                get(),
                get(),
                getAll(),
                getOrNull()
            )
        }
}
