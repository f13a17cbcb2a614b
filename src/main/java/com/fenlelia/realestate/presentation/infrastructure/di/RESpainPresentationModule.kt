/*
 * Defines a Koin module that supplies a single AndroidResourcesStringProvider, injectable as
 * StringProvider.
 */
package com.fenlelia.realestate.presentation.infrastructure.di

import com.fenlelia.realestate.presentation.AndroidResourcesStringProvider
import com.fenlelia.realestate.presentation.StringProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * With createdAtStart false, the singleton is built lazily on first lookup.
 */
public val reSpainPresentationModule: Module = module(createdAtStart = false) {
    singleOf(::AndroidResourcesStringProvider) { bind<StringProvider>() }
}
