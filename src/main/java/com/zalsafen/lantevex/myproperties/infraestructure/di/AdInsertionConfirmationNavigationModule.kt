/*
 * Koin module that wires the navigation used once an ad insertion is confirmed. Every binding is a
 * factory, so each lookup builds a new instance. The navigator resolves its three navigation
 * collaborators from the graph, and AdEditionNavigation is one of the bindings declared in this
 * same module.
 */
package com.zalsafen.lantevex.myproperties.infraestructure.di

import android.content.Context
import com.zalsafen.lantevex.myproperties.view.adconfirmation.navigation.AdInsertionConfirmationNavigationImpl
import com.zalsafen.lantevex.myproperties.view.adconfirmation.navigator.AdInsertionConfirmationNavigatorImpl
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation
import com.zalsafen.lantevex.navigation.myproperties.confirmation.AdInsertionConfirmationNavigation
import com.zalsafen.lantevex.navigation.myproperties.confirmation.AdInsertionConfirmationNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.pta.AdEditionNavigation
import com.zalsafen.lantevex.pta.edit.view.navigation.AdEditionNavigationImpl
import org.koin.dsl.module

val adInsertionConfirmationNavigationModule = module {

    factory<AdInsertionConfirmationNavigation> {
        AdInsertionConfirmationNavigationImpl()
    }
    // The lambda reads its first parameter as a Context, so callers must pass one through
    // parametersOf when they resolve this navigator.
    factory<AdInsertionConfirmationNavigator> { (context: Context) ->
        AdInsertionConfirmationNavigatorImpl(
            context,
            get<MyPropertiesNavigation>(),
            get<PropertySingleDetailNavigation>(),
            get<AdEditionNavigation>()
        )
    }

    factory<AdEditionNavigation> {
        AdEditionNavigationImpl()
    }
}
