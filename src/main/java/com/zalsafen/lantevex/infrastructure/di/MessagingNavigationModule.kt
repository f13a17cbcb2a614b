/*
 * Binds the MessagingNavigation interface to one shared MessagingNavigationImpl, which Koin
 * creates on first request and reuses afterward.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.messaging.view.ui.navigation.MessagingNavigationImpl
import com.zalsafen.lantevex.navigation.messaging.MessagingNavigation
import org.koin.dsl.module

val messagingNavigationModule = module {
    single<MessagingNavigation> { MessagingNavigationImpl() }
}
