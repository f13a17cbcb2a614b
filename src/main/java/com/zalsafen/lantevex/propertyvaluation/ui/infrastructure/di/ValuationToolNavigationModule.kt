/*
 * Registers with Koin the navigation of the property valuation tool. The Navigation types are
 * singletons, built once and then shared; two of them take one dependency from the graph. The
 * Navigator types are factories that take the screen's Context as a parameter, so each lookup
 * gives a new instance tied to that context. The result navigator also resolves a publish-allowed
 * navigator and passes the same context on to it.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.navigation.PropertyValuationDetailNavigationImpl
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.navigation.PropertyValuationDetailNavigatorImpl
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.navigation.ValuationInfoNavigationImpl
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.navigation.ValuationResultNavigationImpl
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.navigation.ValuationResultNavigatorImpl
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.navigation.PropertySellWithAgencyNavigationImpl
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.navigation.PropertyValuationNavigationImpl
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.navigation.SearchByAddressNavigationImpl
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.navigation.SearchByAddressNavigatorImpl
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.navigation.SearchPropertyValuationNavigatorImpl
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationDetailNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationDetailNavigator
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.SearchByAddressNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.SearchByAddressNavigator
import com.zalsafen.lantevex.navigation.propertyvaluation.SearchPropertyValuationNavigator
import com.zalsafen.lantevex.navigation.propertyvaluation.SellWithAgencyNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.ValuationInfoNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.ValuationResultNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.ValuationResultNavigator
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val valuationToolNavigationModule = module {

    single<PropertyValuationNavigation> { PropertyValuationNavigationImpl() }
    single<SellWithAgencyNavigation> { PropertySellWithAgencyNavigationImpl() }
    single<SearchByAddressNavigation> { SearchByAddressNavigationImpl() }
    single<ValuationInfoNavigation> { ValuationInfoNavigationImpl() }
    // The one dependency is resolved when the singleton is first created and is kept for its
    // lifetime.
    single<ValuationResultNavigation> { ValuationResultNavigationImpl(get()) }
    // Like the result navigation, the detail navigation takes one dependency from the graph.
    single<PropertyValuationDetailNavigation> { PropertyValuationDetailNavigationImpl(get()) }

    // The navigators open from the screen's context, passed as the parameter.
    factory<SearchPropertyValuationNavigator> { (context: Context) ->
        SearchPropertyValuationNavigatorImpl(context, get(), get())
    }
    // Each lookup must pass a Context, because these navigators cannot be built without one.
    factory<SearchByAddressNavigator> { (context: Context) ->
        SearchByAddressNavigatorImpl(context, get())
    }
    factory<PropertyValuationDetailNavigator> { (context: Context) ->
        PropertyValuationDetailNavigatorImpl(context, get(), get())
    }
    // checkPublishAdAllowedNavigator is itself a parameterised definition, so the context is
    // passed on through parametersOf; a plain get() would resolve it with no parameters.
    factory<ValuationResultNavigator> { (context: Context) ->
        ValuationResultNavigatorImpl(
            context = context,
            propertyValuationNavigation = get(),
            checkPublishAdAllowedNavigator = get { parametersOf(context) },
            valuationInfoNavigation = get(),
            preferencesWebViewLauncher = get(),
        )
    }
}
