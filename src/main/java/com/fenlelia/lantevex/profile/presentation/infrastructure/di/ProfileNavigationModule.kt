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
        // A single shared instance that needs an AppCompatActivity and AuthLauncher in the Koin
        // graph; it is exposed as PreferencesRouter.
        single { PreferencesRouterImpl(get<AppCompatActivity>(), get<AuthLauncher>()) }
            .bind(PreferencesRouter::class)
    }
