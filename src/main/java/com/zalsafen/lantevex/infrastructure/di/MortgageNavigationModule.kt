package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import com.zalsafen.lantevex.mortgage.view.navigator.MortgageInstantNavigator
import com.zalsafen.lantevex.mortgage.view.navigator.MortgageMarketplaceUriBuilder
import com.zalsafen.lantevex.mortgage.view.navigator.MortgageNavigationImpl
import com.zalsafen.lantevex.mortgage.view.navigator.WebViewMortgageNavigationImpl
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigation
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigator
import com.zalsafen.lantevex.navigation.mortgage.WebViewMortgageNavigation
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val mortgageNavigationModule = module {
    single<MortgageNavigation> { MortgageNavigationImpl() }
    single<WebViewMortgageNavigation> { WebViewMortgageNavigationImpl() }
    factoryOf(::MortgageMarketplaceUriBuilder)

    // The mortgage marketplace opens in a custom tab over the caller's activity.
    factory<MortgageNavigator> { (activity: Activity) ->
        MortgageInstantNavigator(activity, get(), get())
    }
}
