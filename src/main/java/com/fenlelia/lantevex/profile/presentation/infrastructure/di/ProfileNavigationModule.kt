/*
 * Koin module that registers the preferences router. Each lookup builds a PreferencesRouterImpl
 * from the activity passed as a parameter and an AuthLauncher resolved from the same container.
 */
package com.fenlelia.lantevex.profile.presentation.infrastructure.di

import androidx.appcompat.app.AppCompatActivity
import com.fenlelia.lantevex.profile.presentation.navigation.PreferencesRouterImpl
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.preferences.PreferencesRouter
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val profileNavigationModule: Module =
    module {
        // Built per lookup for the calling activity (parametersOf(activity)); exposed as
        // PreferencesRouter.
        factory { (activity: AppCompatActivity) -> PreferencesRouterImpl(activity, get<AuthLauncher>()) }
            .bind(PreferencesRouter::class)
    }
