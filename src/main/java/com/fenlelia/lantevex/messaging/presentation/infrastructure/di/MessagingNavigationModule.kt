/*
 * Registers MessagingNavigationImpl in Koin as the single shared instance bound to the
 * MessagingNavigation interface.
 */
package com.fenlelia.lantevex.messaging.presentation.infrastructure.di

import com.fenlelia.lantevex.messaging.presentation.ui.navigation.MessagingNavigationImpl
import com.zalsafen.lantevex.navigation.messaging.MessagingNavigation
import org.koin.dsl.module

val messagingNavigationModule = module {
    single<MessagingNavigation> { MessagingNavigationImpl() }
}
