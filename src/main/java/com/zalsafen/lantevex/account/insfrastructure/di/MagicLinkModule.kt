/*
 * Registers the magic-link use cases for sending a link and logging in with one, plus their
 * tracker, as Koin factories that each build a fresh instance on every request.
 */
package com.zalsafen.lantevex.account.insfrastructure.di

import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.fenlelia.lantevex.account.domain.usecase.MagicLinkLoginUseCase
import com.fenlelia.lantevex.account.domain.usecase.MagicLinkSendUseCase
import com.fenlelia.lantevex.account.presentation.tracker.MagicLinkTracker
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.dsl.module

val magicLinkModule = module {
    factory {
        MagicLinkSendUseCase(
            get<AccountRepository>(),
            get<GetLanguageUseCase>()
        )
    }

    // Login also takes the session-applying use case and the broadcast bus, which the sending use
    // case does not receive.
    factory {
        MagicLinkLoginUseCase(
            get<AccountRepository>(),
            get<ApplyUserSessionUseCase>(),
            get<BroadcastEventBus>()
        )
    }

    factory {
        MagicLinkTracker(get<TaggingPlanTracker>())
    }
}
