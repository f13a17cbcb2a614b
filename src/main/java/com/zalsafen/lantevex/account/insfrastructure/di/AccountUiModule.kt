/*
 * Registers with Koin the presenters, view models, trackers and mapper used by the account
 * screens. Two trackers are singletons shared by every consumer, while each other definition
 * builds a new object on every resolution. Three definitions need a runtime value (a Context or an
 * Activity) that the injecting caller must supply. They pass that value on to the navigator or
 * router they resolve. All other constructor arguments are looked up by type elsewhere in the Koin
 * graph.
 */
package com.zalsafen.lantevex.account.insfrastructure.di

import android.app.Activity
import android.content.Context
import com.fenlelia.lantevex.account.presentation.tracker.AuthenticationWallTracker
import com.zalsafen.lantevex.account.recoverpassword.viewmodel.RecoverPasswordConfirmationViewModel
import com.zalsafen.lantevex.account.view.presenter.RememberPasswordViewModel
import com.zalsafen.lantevex.account.view.model.mapper.RegisterUserViewDomainMapper
import com.zalsafen.lantevex.account.view.presenter.LoginPresenter
import com.zalsafen.lantevex.account.view.presenter.RegisterUserPresenter
import com.zalsafen.lantevex.account.view.presenter.SingleEntryLoginPresenter
import com.zalsafen.lantevex.account.view.presenter.SingleEntryMailPresenter
import com.zalsafen.lantevex.account.view.presenter.SingleEntryRegisterPresenter
import com.zalsafen.lantevex.account.view.presenter.SocialLoginPresenter
import com.zalsafen.lantevex.account.view.tracker.RegisterUserTracker
import com.zalsafen.lantevex.account.view.tracker.RememberPasswordTracker
import com.zalsafen.lantevex.account.view.tracker.SocialLoginTracker
import com.zalsafen.lantevex.navigation.account.RememberPasswordConfirmationNavigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val accountUiModule = module {
    // One instance is kept for the life of the Koin container, so every presenter that depends on
    // these trackers shares the same object.
    singleOf(::RememberPasswordTracker)
    singleOf(::RegisterUserTracker)

    // Declared with factoryOf rather than the viewModel DSL, so each injection gets a fresh
    // instance that this definition does not keep in a ViewModelStore.
    factoryOf(::RememberPasswordViewModel)
    factoryOf(::SocialLoginTracker)
    factoryOf(::AuthenticationWallTracker)
    factoryOf(::SocialLoginPresenter)
    // The lambda destructures its first parameter, so callers must inject with
    // parametersOf(context). The Context is forwarded only to the legal-conditions navigator, and
    // every other argument is resolved from the graph.
    factory { (context: Context) ->
        SingleEntryRegisterPresenter(
            registerUserUseCase = get(),
            registerUserTracker = get(),
            saveLoginInSmartLock = get(),
            tracker = get(),
            accountTracker = get(),
            logMessageTracker = get(),
            legalConditionsNavigator = get(parameters = { parametersOf(context) })
        )
    }
    factoryOf(::SingleEntryLoginPresenter)
    // The older login and register fragments' presenters
    factoryOf(::LoginPresenter)
    factoryOf(::RegisterUserViewDomainMapper)
    factoryOf(::RegisterUserPresenter)
    // The older single-entry e-mail screen passes itself; its router opens the next steps from it.
    factory { (context: Context) ->
        SingleEntryMailPresenter(get(), get(parameters = { parametersOf(context) }), get(), get(), get(), get(), get())
    }
    // Requires an Activity parameter, which is handed to the navigator. The fragment injects it, so
    // no instance outlives the Activity across a configuration change.
    viewModel { (activity: Activity) ->
        val rememberPasswordConfirmationNavigator: RememberPasswordConfirmationNavigator =
            get(parameters = { parametersOf(activity) })
        RecoverPasswordConfirmationViewModel(rememberPasswordConfirmationNavigator)
    }
}
