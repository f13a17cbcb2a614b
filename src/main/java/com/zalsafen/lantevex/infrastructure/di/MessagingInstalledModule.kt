/*
 * Wires the messaging navigators: one notification navigator shared by all users, and a
 * conversation navigator built new on each request from a caller-supplied Context, which it passes
 * on to the auth navigator.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.messaging.view.navigator.MessagingConversationInstalledNavigator
import com.zalsafen.lantevex.messaging.view.navigator.MessagingConversationNavigator
import com.zalsafen.lantevex.messaging.view.navigator.MessagingNotificationInstalledNavigator
import com.zalsafen.lantevex.messaging.view.navigator.MessagingNotificationNavigator
import com.zalsafen.lantevex.navigation.account.AuthNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * A caller resolving MessagingConversationNavigator must supply a Context through parametersOf,
 * because the factory destructures it as its first parameter.
 */
val messagingInstalledModule = module {

    //Notifications

    single<MessagingNotificationNavigator> {
        // Because it is a single, this instance is created once and reused for every injection.
        MessagingNotificationInstalledNavigator()
    }

    //Conversation

    factory<MessagingConversationNavigator> { (context: Context) ->
        MessagingConversationInstalledNavigator(
            get<AuthNavigator> { parametersOf(context) },
            get<PropertySingleDetailNavigation>()
        )
    }

}
