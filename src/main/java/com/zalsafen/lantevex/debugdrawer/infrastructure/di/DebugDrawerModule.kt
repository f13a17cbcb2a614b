/*
 * Koin module that wires the debug-drawer configurator and the language helper, each built fresh
 * on every request.
 */
package com.zalsafen.lantevex.debugdrawer.infrastructure.di

import com.zalsafen.lantevex.debugdrawer.DebugDrawerConfigurator
import com.zalsafen.lantevex.debugdrawer.DebugDrawerConfiguratorByBuildVariant
import com.zalsafen.lantevex.debugdrawer.presenter.DebugDrawerLanguageHelper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.language.domain.usecase.SwitchLanguageUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val debugDrawerModule = module {

    factory<DebugDrawerConfigurator> {
        // getAll() infers each element type from the constructor parameter, so every registered
        // Experiment definition and every registered FeatureFlag definition is collected into its
        // own list.
        DebugDrawerConfiguratorByBuildVariant(
            experiments = getAll(),
            featureFlags = getAll()
        )
    }

    factory {
        val gluc = get<GetLanguageUseCase>()
        // The application context is passed as an injection parameter to the SwitchLanguageUseCase
        // definition; androidContext() throws if Koin was started without one.
        val sluc = get<SwitchLanguageUseCase> {
            parametersOf(androidContext())
        }
        DebugDrawerLanguageHelper(gluc, sluc)
    }

}
