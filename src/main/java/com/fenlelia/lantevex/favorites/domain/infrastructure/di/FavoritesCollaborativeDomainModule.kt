/*
 * Registers the leave and remove-member collaboration use cases in a Koin module.
 */
package com.fenlelia.lantevex.favorites.domain.infrastructure.di

import com.fenlelia.lantevex.favorites.domain.usecase.LeaveCollaborationUseCase
import com.fenlelia.lantevex.favorites.domain.usecase.RemoveMemberCollaborationUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val favoritesCollaborativeDomainModule: Module = module {
    // factoryOf builds a fresh instance on each request and resolves constructor arguments from
    // the Koin graph.
    factoryOf(::RemoveMemberCollaborationUseCase)
    factoryOf(::LeaveCollaborationUseCase)
}
