/*
 * Registers the three collaborative use cases with Koin, so each one is built through its
 * constructor when another class injects it.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.infrastructure.di

import com.fenlelia.lantevex.lists.collaborative.domain.usecase.AcceptCollaborationUseCase
import com.fenlelia.lantevex.lists.collaborative.domain.usecase.GetCollaborativeTokenStatusUseCase
import com.fenlelia.lantevex.lists.collaborative.domain.usecase.GetCollaborativeUrlUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val collaborativeDomainModule = module {
    // factoryOf creates a new instance on every injection, and it resolves constructor parameters
    // from the loaded Koin modules.
    factoryOf(::AcceptCollaborationUseCase)
    factoryOf(::GetCollaborativeTokenStatusUseCase)
    factoryOf(::GetCollaborativeUrlUseCase)
}
