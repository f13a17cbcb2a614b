/*
 * Registers the messaging domain use cases with Koin as factories, so each injection builds a new
 * instance. Repositories are resolved with get when a use case is created, so their bindings must
 * exist in a loaded module or the request fails.
 */
package com.fenlelia.lantevex.messaging.domain.infrastructure.di

import com.fenlelia.lantevex.messaging.domain.repository.MessagingLogoutRepository
import com.fenlelia.lantevex.messaging.domain.repository.SessionTokenRepository
import com.fenlelia.lantevex.messaging.domain.repository.GetMessagesRepository
import com.fenlelia.lantevex.messaging.domain.usecase.GetMessagesUseCase
import com.fenlelia.lantevex.messaging.domain.usecase.GetMessagingSessionToken
import com.fenlelia.lantevex.messaging.domain.usecase.LogoutMessagingUseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val messagingDomainModule: Module = module {

    factory {
        GetMessagesUseCase(get<GetMessagesRepository>())
    }

    factory {
        // Only the session token use case also needs the user data repository.
        GetMessagingSessionToken(get<SessionTokenRepository>(), get<UserDataRepository>())
    }

    factory {
        LogoutMessagingUseCase(get<MessagingLogoutRepository>())
    }
}
