/*
 * Registers a Koin view-model factory. It takes a Context when injected, resolves an AuthRouter
 * built with that Context and passes it to NotLoggedComponentViewModel.
 */
package com.zalsafen.lantevex.base.ui.compose.infraestructure.di

import android.content.Context
import com.zalsafen.lantevex.base.ui.compose.view.viewmodel.NotLoggedComponentViewModel
import com.zalsafen.lantevex.navigation.account.AuthRouter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val notLoggedComponentModule = module {
    viewModel { (context: Context) ->
        val authRouter = get<AuthRouter>{ parametersOf(context) }
        NotLoggedComponentViewModel(authRouter)
    }
}
