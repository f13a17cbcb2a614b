/*
 * Registers the discarded-properties screen's navigation as a singleton, keyed by its navigation
 * interface so callers depend only on that interface.
 */
package com.zalsafen.lantevex.discard.infrastructure.di

import com.zalsafen.lantevex.discard.get.view.navigator.GetDiscardedPropertiesNavigationImpl
import com.zalsafen.lantevex.navigation.discard.GetDiscardedPropertiesNavigation
import org.koin.core.module.Module
import org.koin.dsl.module

val discardNavigationModule: Module = module {
    single<GetDiscardedPropertiesNavigation> { GetDiscardedPropertiesNavigationImpl() }
}
