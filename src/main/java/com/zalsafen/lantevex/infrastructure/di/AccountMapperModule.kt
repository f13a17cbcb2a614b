/*
 * Registers the account mappers in Koin as factories. factoryOf calls each constructor again for
 * every injection and fills its parameters from the graph, so a mapper whose dependency is bound
 * in no loaded module fails when it is first requested.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.account.data.datasource.api.model.mapper.ChangePasswordRequestModelMapper
import com.zalsafen.lantevex.account.data.datasource.api.model.mapper.LoginDtoUserLoggedMapper
import com.zalsafen.lantevex.account.data.datasource.api.model.mapper.RegisterUserRequestGigyaMapper
import com.zalsafen.lantevex.account.data.datasource.api.model.mapper.ResetPasswordRequestModelMapper
import com.zalsafen.lantevex.account.data.datasource.api.model.mapper.SendMagicLinkEmailRequestDtoMapper
import com.zalsafen.lantevex.account.data.datasource.api.model.mapper.SocialLoginDomainRequestMapper
import com.zalsafen.lantevex.account.domain.model.mapper.ExtendedUserProfileDtoDomainMapper
import com.zalsafen.lantevex.account.domain.model.mapper.LoginDomainMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val accountMapperModule = module {
    factoryOf(::ChangePasswordRequestModelMapper)
    // LoginDtoUserLoggedMapper is named as a value, not constructed, so it is an object, and this
    // factory hands out that same instance on every request.
    factory { LoginDtoUserLoggedMapper }
    factoryOf(::RegisterUserRequestGigyaMapper)
    factoryOf(::ResetPasswordRequestModelMapper)
    factoryOf(::SendMagicLinkEmailRequestDtoMapper)
    factoryOf(::SocialLoginDomainRequestMapper)
    factoryOf(::ExtendedUserProfileDtoDomainMapper)
    factoryOf(::LoginDomainMapper)
}
