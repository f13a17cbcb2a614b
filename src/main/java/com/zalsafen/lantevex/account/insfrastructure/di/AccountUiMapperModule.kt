/*
 * Registers one shared RegisterUserViewDomainMapper with Koin, so every injection gets the same
 * instance.
 */
package com.zalsafen.lantevex.account.insfrastructure.di

import com.zalsafen.lantevex.account.view.model.mapper.RegisterUserViewDomainMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val accountUiMapperModule: Module = module {

    single { RegisterUserViewDomainMapper() }

}
