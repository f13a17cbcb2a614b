/*
 * Declares a Koin module for the auth wall presentation layer, with no definitions registered.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import org.koin.core.module.Module
import org.koin.dsl.module

val lantevexAuthWallPresentationModule: Module = module {
}
