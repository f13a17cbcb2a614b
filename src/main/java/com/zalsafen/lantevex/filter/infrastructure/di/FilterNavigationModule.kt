package com.zalsafen.lantevex.filter.infrastructure.di

import com.zalsafen.lantevex.filter.view.ui.navigation.FilterLauncherImpl
import com.zalsafen.lantevex.navigation.filter.FilterLauncher
import org.koin.dsl.module

/**
 * A single FilterLauncherImpl is shared by every injection of the FilterLauncher interface.
 */
val filterLauncherModule = module {
    single<FilterLauncher> { FilterLauncherImpl() }
}
