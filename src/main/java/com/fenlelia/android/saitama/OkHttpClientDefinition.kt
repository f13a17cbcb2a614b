package com.fenlelia.android.saitama

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [OkHttpClient].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 */
internal object OkHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {

    /**
     * One client shared by everything that resolves an OkHttpClient from Koin.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): OkHttpClient = OkHttpClient()
}
