/*
 * Koin definition that creates FormBuilderApiCredentials from two values resolved in the scope,
 * the Android context and GetUserLoggedUseCase. It fails if Koin was started without an Android
 * context.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.credentials.FormBuilderApiCredentials
import com.zalsafen.lantevex.user.domain.usecase.GetUserLoggedUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FormBuilderApiCredentialsDefinition : Function2<Scope, ParametersHolder, FormBuilderApiCredentials> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FormBuilderApiCredentials =
        FormBuilderApiCredentials(
            scope.androidContext(),
            scope.get<GetUserLoggedUseCase>()
        )
}
