/*
 * Registers LinkAccountsUseCase as a factory, with both constructor dependencies resolved by type
 * from Koin.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.account.linkaccounts.domain.usecase.LinkAccountsUseCase
import org.koin.dsl.module

val linkAccountsModule = module {
    factory {
        LinkAccountsUseCase(
            get(),
            get()
        )
    }
}
