/*
 * Registers the Koin definitions for the splash screen: a presenter created on each request and a
 * single shared navigator.
 */
package com.zalsafen.lantevex.splash.infrastructure.di

import android.app.Activity
import com.zalsafen.lantevex.splash.view.navigator.SplashNavigator
import com.zalsafen.lantevex.splash.view.presenter.SplashPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val splashModule: Module = module {
    // Each lookup builds a new presenter. The activity parameter goes to its seventh dependency
    // and the application context to its fourth.
    factory { (activity: Activity) ->
        SplashPresenter(
            get(),
            get(),
            get(),
            get { parametersOf(androidContext()) },
            get(),
            get(),
            get { parametersOf(activity) },
            get(),
            get()
        )
    }
    single {
        SplashNavigator(
            get()
        )
    }
}
