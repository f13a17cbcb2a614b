/*
 * Registers the match and unmatch use cases in a Koin module, each built from the repository bound
 * in the data module and GetUserLoggedUseCase.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.domain.infrastructure.di

import com.fenlelia.lantevex.collaborative.favorite.icon.domain.repository.CollaborativeFavoriteIconRepository
import com.fenlelia.lantevex.collaborative.favorite.icon.domain.usecase.MatchCollaborativeFavoriteUseCase
import com.fenlelia.lantevex.collaborative.favorite.icon.domain.usecase.UnMatchCollaborativeFavoriteUseCase
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val collaborativeFavoriteIconDomainModule: Module = module {

    // factory, not single: each injection gets a new use case, while the repository inside it is
    // the shared singleton.
    factory {
        MatchCollaborativeFavoriteUseCase(
            repository = get<CollaborativeFavoriteIconRepository>(),
            getUserLoggedUseCase = get<GetUserLoggedUseCase>()
        )
    }

    // Needs the same two dependencies as the match use case, so both depend on the data module
    // being loaded.
    factory {
        UnMatchCollaborativeFavoriteUseCase(
            repository = get<CollaborativeFavoriteIconRepository>(),
            getUserLoggedUseCase = get<GetUserLoggedUseCase>()
        )
    }
}
