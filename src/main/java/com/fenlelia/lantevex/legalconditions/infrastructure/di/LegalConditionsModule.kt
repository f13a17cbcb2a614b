/*
 * Declares Koin factories for the legal-conditions tracker and navigator, so each lookup builds a
 * new instance.
 */
package com.fenlelia.lantevex.legalconditions.infrastructure.di

import android.content.Context
import com.fenlelia.lantevex.legalconditions.LegalConditionsTracker
import com.fenlelia.lantevex.legalconditions.ui.navigator.LegalConditionsNavigatorImpl
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val legalConditionsModule = module {

    factoryOf(::LegalConditionsTracker)

    // Resolving this binding needs a Context passed as a parameter; the launcher and the tracker
    // come from the graph through the two get() calls.
    factory<LegalConditionsNavigator> { (context: Context) ->
        LegalConditionsNavigatorImpl(context, get(), get())
    }
}
