package com.fenlelia.lantevex.theme.infrastructure.di

import com.fenlelia.lantevex.theme.LantevexThemeProvider
import com.fenlelia.realestate.theme.ThemeProvider
import org.koin.core.module.Module
import org.koin.dsl.module

val lantevexThemeModule: Module = module {
    // Registers the LantevexThemeProvider object itself, so every ThemeProvider lookup gets that
    // one instance.
    single<ThemeProvider> { LantevexThemeProvider }
}
