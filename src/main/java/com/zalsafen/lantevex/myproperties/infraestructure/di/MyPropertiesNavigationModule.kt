/*
 * Binds the my-properties navigation interfaces to their implementations in Koin. One is a shared
 * singleton, and the other is built again for each caller's Context, which it forwards to nested
 * navigator lookups.
 */
package com.zalsafen.lantevex.myproperties.infraestructure.di

import android.content.Context
import com.zalsafen.lantevex.myproperties.view.navigation.MyPropertiesNavigationImpl
import com.zalsafen.lantevex.myproperties.view.navigator.MyPropertiesNavigatorImpl
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigator
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val myPropertiesNavigationModule = module {

    // single keeps one instance for the whole Koin application, because it needs no per-screen
    // Context.
    single<MyPropertiesNavigation> {
        MyPropertiesNavigationImpl(authLauncher = get())
    }

    // The caller's Context is passed on to two nested lookups, so those navigators are built with
    // that same Context.
    factory<MyPropertiesNavigator> { (context: Context) ->
        MyPropertiesNavigatorImpl(
            context = context,
            propertySingleDetailNavigation = get(),
            checkPublishAdAllowedNavigator = get { parametersOf(context) },
            editAdNavigation = get(),
            preferencesWebViewLauncher = get(),
            propertyAssessmentNavigation = get { parametersOf(context) },
            shareLauncher = get(),
            uriNavigation = get()
        )
    }
}
