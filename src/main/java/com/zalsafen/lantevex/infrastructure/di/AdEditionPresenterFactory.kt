/*
 * Builds the ad edition presenter from a Koin scope. It wires the load and submit use cases around
 * the edition-specific API clients and pulls the other collaborators from the scope by type. The
 * caller's Context is passed on to the navigator lookup.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSubmit
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.AdEditionLoadFormApiClient
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.SubmitEditAdApiClient
import com.zalsafen.lantevex.pta.edit.view.presenter.AdEditionPresenter
import com.zalsafen.lantevex.pta.products.view.navigator.PtaNavigator
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdEditionPresenterFactory : Function2<Scope, ParametersHolder, AdEditionPresenter> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AdEditionPresenter {
        // The caller must supply a Context at index 0, because it is the only parameter read here.
        val context = parameters.elementAt<Context>(0, Context::class)

        // The untyped scope.get() calls are resolved from the constructor's parameter types, so
        // argument positions must match AdEditionPresenter's signature.
        return AdEditionPresenter(
            DoLoad(scope.get<AdEditionLoadFormApiClient>(), scope.get()),
            DoSubmit(scope.get<SubmitEditAdApiClient>()),
            scope.get(),
            DoGetFormPage(),
            scope.get(),
            scope.get<PtaNavigator>(parameters = AdEditionParametersProvider(context)),
            scope.get(),
            scope.get()
        )
    }
}
