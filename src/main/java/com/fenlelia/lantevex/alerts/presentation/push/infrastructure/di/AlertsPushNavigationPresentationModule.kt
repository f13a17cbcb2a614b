/*
 * Registers DemandsNotificationNavigationImpl as a Koin singleton bound to
 * DemandsNotificationNavigation, so anything asking for that interface gets this one shared
 * instance.
 */
package com.fenlelia.lantevex.alerts.presentation.push.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.push.navigator.DemandsNotificationNavigationImpl
import com.zalsafen.lantevex.navigation.demands.DemandsNotificationNavigation
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val alertsPushNavigationPresentationModule: Module = module {

    singleOf(::DemandsNotificationNavigationImpl) bind DemandsNotificationNavigation::class
}
