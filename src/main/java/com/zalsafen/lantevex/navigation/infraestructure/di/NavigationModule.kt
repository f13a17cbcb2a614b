/*
 * Registers one InternalAppNavigator as a Koin singleton, shared by every injection.
 */
package com.zalsafen.lantevex.navigation.infraestructure.di

import com.zalsafen.lantevex.navigation.navigator.InternalAppNavigator
import org.koin.dsl.module

val navigationModule = module {
    single {
        InternalAppNavigator()
    }
}
