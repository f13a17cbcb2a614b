/*
 * Koin module that registers UserNotLoggedViewModel, taking a Context as a parameter when the view
 * model is resolved and passing it on to the AuthRouter definition.
 */
package com.fenlelia.lantevex.user.presentation.infrastructure.di

import android.content.Context
import com.fenlelia.lantevex.user.presentation.viewmodel.UserNotLoggedViewModel
import com.zalsafen.lantevex.navigation.account.AuthRouter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val userPresentationModule = module {

    viewModel { (context: Context) ->
        UserNotLoggedViewModel(
            authRouter = get<AuthRouter> {
                // The requester must supply a Context through parametersOf, because the AuthRouter
                // is resolved with that same Context.
                parametersOf(context)
            }
        )
    }
}
