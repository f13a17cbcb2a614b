@file:JvmName("FilterUiNavigationModuleKt")

package com.zalsafen.lantevex.filter.infrastructure.di

import android.app.Activity

import com.zalsafen.lantevex.filter.view.navigator.FiltersBarNavigatorImpl
import com.zalsafen.lantevex.navigation.filter.FilterNavigation
import com.zalsafen.lantevex.navigation.filter.FiltersBarNavigator

import org.koin.dsl.module

val filterUiNavigationModule = module(createdAtStart = false) {
    // Resolve with the Activity as a parameter. Being a single, only the first Activity passed is
    // kept.
    single<FiltersBarNavigator> { (activity: Activity) ->
        FiltersBarNavigatorImpl(activity, get<FilterNavigation>())
    }
}
