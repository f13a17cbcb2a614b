@file:JvmName("FilterUiNavigationModuleKt")

package com.zalsafen.lantevex.filter.infrastructure.di

import android.app.Activity

import com.zalsafen.lantevex.filter.view.navigator.FiltersBarNavigatorImpl
import com.zalsafen.lantevex.navigation.filter.FilterNavigation
import com.zalsafen.lantevex.navigation.filter.FiltersBarNavigator

import org.koin.dsl.module

val filterUiNavigationModule = module(createdAtStart = false) {
    // Resolve with the Activity as a parameter. Being a factory, each resolution is bound to the
    // Activity passed.
    factory<FiltersBarNavigator> { (activity: Activity) ->
        FiltersBarNavigatorImpl(activity, get<FilterNavigation>())
    }
}
