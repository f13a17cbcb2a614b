/*
 * Registers the installed-app messaging navigators behind their navigation interfaces. The
 * notification navigator is shared and wraps the main navigation, while the conversation navigator
 * is rebuilt per request from a caller-supplied Context.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import android.content.Context
import com.zalsafen.lantevex.messaging.view.navigator.MessagingConversationInstalledNavigator
import com.zalsafen.lantevex.messaging.view.navigator.MessagingNotificationInstalledNavigator
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.app.MainNavigation
import com.zalsafen.lantevex.navigation.messaging.MessagingConversationNavigator
import com.zalsafen.lantevex.navigation.messaging.MessagingNotificationNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val messagingInstalledModule: Module = module {
    // Single, so every request for the notification navigator gets the same instance.
    single<MessagingNotificationNavigator> {
        MessagingNotificationInstalledNavigator(get<MainNavigation>())
    }
    // Factory with a destructured parameter: each caller must pass a Context, which is forwarded
    // to the AuthRouter lookup, and gets a new navigator.
    factory<MessagingConversationNavigator> { (context: Context) ->
        MessagingConversationInstalledNavigator(
            authRouter = get<AuthRouter> { parametersOf(context) },
            propertySingleDetailNavigation = get<PropertySingleDetailNavigation>()
        )
    }
}
