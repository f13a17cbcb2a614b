/*
 * Registers Koin factories for the products screen's legacy presenter and view model, each built
 * around a navigator that is resolved with the caller's Context.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.navigation.pta.PtaProductsNavigator
import com.zalsafen.lantevex.pta.products.view.presenter.LegacyPtaProductsPresenter
import com.zalsafen.lantevex.pta.products.view.viewmodel.PtaProductsViewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val ptaProductsModule = module {

    factory { (context: Context) ->
        val navigator = get<PtaProductsNavigator> { parametersOf(context) }
        LegacyPtaProductsPresenter(navigator)
    }

    factory { (context: Context) ->
        val navigator = get<PtaProductsNavigator> { parametersOf(context) }
        PtaProductsViewModel(navigator)
    }
}
