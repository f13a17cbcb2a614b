/*
 * Binds both mortgage navigation interfaces to implementations that take no arguments, and binds
 * the marketplace URI builder as a factory built per injection.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.mortgage.view.navigator.MortgageMarketplaceUriBuilder
import com.zalsafen.lantevex.mortgage.view.navigator.MortgageNavigationImpl
import com.zalsafen.lantevex.mortgage.view.navigator.WebViewMortgageNavigationImpl
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigation
import com.zalsafen.lantevex.navigation.mortgage.WebViewMortgageNavigation
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val mortgageNavigationModule = module {
    // A single is built on the first request and then reused for as long as the Koin context
    // lives.
    single<MortgageNavigation> { MortgageNavigationImpl() }
    single<WebViewMortgageNavigation> { WebViewMortgageNavigationImpl() }
    factoryOf(::MortgageMarketplaceUriBuilder)
}
