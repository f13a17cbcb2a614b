/*
 * Koin registration for the consent-acceptance use case.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.account.completeregister.domain.usecase.AcceptRegistrationConsentsUseCase
import org.koin.dsl.module

val completeRegisterModule = module {

    // New instance per lookup; Koin resolves both constructor arguments.
    factory {
        AcceptRegistrationConsentsUseCase(
            get(),
            get()
        )
    }
}
