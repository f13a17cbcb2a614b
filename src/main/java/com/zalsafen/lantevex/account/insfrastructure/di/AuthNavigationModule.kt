/*
 * Declares the Koin definitions for account and authentication navigation. Each router and
 * navigator is a factory built per request from a Context or Activity that the caller supplies,
 * while AuthLauncherImpl is one shared instance that is also exposed as DeepLinkLauncher. Callers
 * must pass that parameter when resolving, for example with parametersOf(activity), because the
 * destructured lambdas read it from the parameters holder.
 */
package com.zalsafen.lantevex.account.insfrastructure.di

import android.app.Activity
import android.content.Context
import com.fenlelia.lantevex.account.presentation.navigation.AccountRouterImpl
import com.fenlelia.lantevex.account.router.AccountRouter
import com.fenlelia.lantevex.account.router.EmailValidationRouter
import com.fenlelia.lantevex.account.router.MagicLinkRouter
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.account.magiclink.navigation.MagicLinkRouterImpl
import com.zalsafen.lantevex.account.recoverpassword.navigation.RecoverPasswordConfirmationNavigatorImpl
import com.zalsafen.lantevex.account.view.ui.navigation.AuthLauncherImpl
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.navigation.account.RememberPasswordConfirmationNavigator
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.binds
import org.koin.dsl.module

val authLauncherModule = module {

    // Because this is a factory and not a single, each resolve builds a new AuthRouter for the
    // given Context, so a router is never shared between contexts.
    factory { (context: Context) ->
        AuthRouter(context, get<AuthLauncher>(), get<PreferencesWebViewLauncher>(), get<HomeLauncher>())
    }

    // One AuthLauncherImpl answers lookups of both AuthLauncher and DeepLinkLauncher, and singleOf
    // fills its constructor arguments from Koin.
    singleOf(::AuthLauncherImpl) binds arrayOf(AuthLauncher::class, DeepLinkLauncher::class)

    factory<RememberPasswordConfirmationNavigator> { (activity: Activity) ->
        RecoverPasswordConfirmationNavigatorImpl(activity)
    }

    factory<AccountRouter> { (context: Context) ->
        val preferencesWebViewLauncher: PreferencesWebViewLauncher = get()
        val authLauncher: AuthLauncher = get()
        // The LegalConditionsNavigator definition also needs the context, so it is forwarded as a
        // parameter; the other two dependencies are resolved without parameters.
        val legalConditionsNavigator: LegalConditionsNavigator = get { parametersOf(context) }
        AccountRouterImpl(
            context,
            preferencesWebViewLauncher,
            authLauncher,
            legalConditionsNavigator,
        )
    }

    factory<MagicLinkRouter> { (activity: Activity) ->
        MagicLinkRouterImpl(activity)
    }

    factory<EmailValidationRouter> { (activity: Activity) ->
        EmailValidationRouter(
            activity,
            get(),
            get(),
        )
    }
}
