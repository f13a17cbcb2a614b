/*
 * Registers the two domain use cases as Koin singletons, and singleOf resolves their constructor
 * dependencies from the Koin graph.
 */
package com.fenlelia.lantevex.inapp.updates.domain.infrastructure.di

import com.fenlelia.lantevex.inapp.updates.domain.usecase.IsVersionUpdateAllowedUseCase
import com.fenlelia.lantevex.inapp.updates.domain.usecase.SaveVersionUpdateDiscardUseCase
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val inAppUpdatesDomainModule = module {
    singleOf(::IsVersionUpdateAllowedUseCase)
    singleOf(::SaveVersionUpdateDiscardUseCase)
}
