package com.zalsafen.lantevex.filter.infrastructure.di

import com.zalsafen.lantevex.filter.view.ui.navigation.FilterLauncherImpl
import com.zalsafen.lantevex.filter.view.ui.navigation.FilterNavigationImpl
import com.zalsafen.lantevex.navigation.filter.FilterLauncher
import com.zalsafen.lantevex.navigation.filter.FilterNavigation
import org.koin.dsl.module

/**
 * A single FilterLauncherImpl is shared by every injection of the FilterLauncher interface.
 * FilterNavigation (the filter bars' navigators and the search navigator ask for it) opens the
 * same screen through the caller's result holder.
 */
val filterLauncherModule = module {
    single<FilterLauncher> { FilterLauncherImpl() }
    single<FilterNavigation> { FilterNavigationImpl() }
}
