/*
 * Koin module for inbox navigation. InboxNavigation is registered once and shared. Each request
 * for an InboxNavigator builds a fresh instance around the Context the caller supplies.
 */
package com.fenlelia.lantevex.inbox.infrastructure.di

import android.content.Context
import com.fenlelia.lantevex.inbox.navigation.InboxNavigationImpl
import com.fenlelia.lantevex.inbox.navigation.InboxNavigatorImpl
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.inbox.InboxNavigation
import com.zalsafen.lantevex.navigation.inbox.InboxNavigator
import org.koin.dsl.module

internal val inboxNavigationModule =
    module {
        single<InboxNavigation> { InboxNavigationImpl() }

        // The Context must be passed as a parameter when this is resolved.
        // ExternalUrlContactNavigation is not declared here, so another loaded module has to
        // provide it.
        factory<InboxNavigator> { (context: Context) ->
            InboxNavigatorImpl(
                context = context,
                inboxNavigation = get(),
                externalUrlContactNavigation = get(),
            )
        }
    }
