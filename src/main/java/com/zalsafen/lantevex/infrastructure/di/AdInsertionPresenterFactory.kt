/*
 * Builds the ad insertion presenter from a Koin scope. Loading goes through the insertion
 * load-form agent and submitting goes through the insertion submit client. The Context received as
 * the first parameter is forwarded to the navigator lookup, so the navigator is created with it.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSubmit
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.AdInsertionSubmitApiClient
import com.zalsafen.lantevex.pta.insert.formbuilder.repository.AdInsertionLoadFormAgent
import com.zalsafen.lantevex.pta.insert.view.presenter.AdInsertionPresenter
import com.zalsafen.lantevex.pta.products.view.navigator.PtaNavigator
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdInsertionPresenterFactory : Function2<Scope, ParametersHolder, AdInsertionPresenter> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AdInsertionPresenter {
        // Index 0 must hold a Context, which is captured here for the navigator resolution.
        val context = parameters.elementAt<Context>(0, Context::class)
        // Here the navigator is the seventh argument rather than the sixth as in the edition
        // presenter, so the order follows this class's own constructor.
        return AdInsertionPresenter(
            DoLoad(scope.get<AdInsertionLoadFormAgent>(), scope.get()),
            DoSubmit(scope.get<AdInsertionSubmitApiClient>()),
            scope.get(),
            DoGetFormPage(),
            scope.get(),
            scope.get(),
            scope.get<PtaNavigator>(parameters = AdInsertionParametersProvider(context)),
            scope.get()
        )
    }
}
