/*
 * Binds the suggestion navigation contract to its implementation as one shared Koin singleton.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation
import com.zalsafen.lantevex.suggest.view.ui.navigation.SuggestNavigationImpl
import org.koin.dsl.module

val suggestNavigationModule = module {

    single<SuggestNavigation> {
        SuggestNavigationImpl()
    }
}
