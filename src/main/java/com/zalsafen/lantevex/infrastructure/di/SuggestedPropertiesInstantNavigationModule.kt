/*
 * Koin module that binds the instant-app implementation as the single
 * SuggestedPropertiesNavigation, so every injection site shares one instance.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertiesNavigation
import com.zalsafen.lantevex.suggested.view.ui.navigation.SuggestedPropertiesInstantNavigation
import org.koin.dsl.module

val suggestedPropertiesInstantNavigationModule = module {
    single<SuggestedPropertiesNavigation> { SuggestedPropertiesInstantNavigation() }
}
