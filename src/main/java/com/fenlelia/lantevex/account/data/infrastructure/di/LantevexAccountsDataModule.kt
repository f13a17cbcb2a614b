/*
 * Declares the Koin module that wires the account data layer: API interfaces built from named
 * Retrofit wrappers, the clients and repositories that use them, and the DTO mappers. Consumers
 * depend on the domain repository interfaces, and Koin resolves each implementation's constructor
 * arguments from other definitions in this module or elsewhere. Everything is a lazily created
 * singleton except `PrivacyAndAuthApiClient`, which is rebuilt on every request over the
 * authenticated Retrofit. A definition whose dependency is not registered fails only when it is
 * first resolved, not when the module loads.
 */
package com.fenlelia.lantevex.account.data.infrastructure.di

import com.fenlelia.lantevex.account.data.datasource.api.AcceptRegistrationConsentsApiClient
import com.fenlelia.lantevex.account.data.datasource.api.AcceptRegistrationConsentsApiInterface
import com.fenlelia.lantevex.account.data.datasource.api.LinkAccountsOtpApiClient
import com.fenlelia.lantevex.account.data.datasource.api.LinkAccountsOtpApiInterface
import com.fenlelia.lantevex.account.data.datasource.api.PrivacyAndAuthApiClient
import com.fenlelia.lantevex.account.data.datasource.api.PrivacyAndAuthApiInterface
import com.fenlelia.lantevex.account.data.datasource.api.SocialAuthenticationApiClient
import com.fenlelia.lantevex.account.data.datasource.api.SocialAuthenticationApiInterface
import com.fenlelia.lantevex.account.data.datasource.cache.GoogleOneTapShownCache
import com.fenlelia.lantevex.account.data.mapper.ChangePasswordRequestModelMapper
import com.fenlelia.lantevex.account.data.mapper.ExtendedUserProfileDtoDomainMapper
import com.fenlelia.lantevex.account.data.mapper.LoginDtoUserLoggedMapper
import com.fenlelia.lantevex.account.data.mapper.ResetPasswordRequestModelMapper
import com.fenlelia.lantevex.account.data.mapper.SendMagicLinkEmailRequestDtoMapper
import com.fenlelia.lantevex.account.data.mapper.SendOtpDtoDomainMapper
import com.fenlelia.lantevex.account.data.repository.AcceptRegistrationConsentsRepositoryImpl
import com.fenlelia.lantevex.account.data.repository.AccountRepositoryImpl
import com.fenlelia.lantevex.account.data.repository.CredentialManagerRepositoryImpl
import com.fenlelia.lantevex.account.data.repository.GoogleOneTapShownRepositoryImpl
import com.fenlelia.lantevex.account.data.repository.LinkAccountsOtpRepositoryImpl
import com.fenlelia.lantevex.account.data.repository.SocialAuthenticationRepositoryImpl
import com.fenlelia.lantevex.account.domain.repository.AcceptRegistrationConsentsRepository
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.lantevex.account.domain.repository.CredentialManagerRepository
import com.fenlelia.lantevex.account.domain.repository.GoogleOneTapShownRepository
import com.fenlelia.lantevex.account.domain.repository.LinkAccountsOtpRepository
import com.fenlelia.lantevex.account.domain.repository.SocialAuthenticationRepository
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Silences the static-analysis length rule for the `module` lambda, which grows with every
 * definition added.
 */
@Suppress("LongMethod")
val lantevexAccountsDataModule = module {
    // These three interfaces share the unauthenticated "lantevexPrivacyAndAuthRetrofit". Each is
    // built once, on first request.
    single<LinkAccountsOtpApiInterface> {
        // The qualifier string must exactly match the named `CommonRetrofit` definition; a
        // mismatch surfaces as a Koin resolution error at first request, and `parametersOf` hands
        // the `BaseUrl.PrivacyAndAuth` instance to that definition as its injected parameter.
        val lantevexPrivacyAndAuthRetrofit: CommonRetrofit = get(named("lantevexPrivacyAndAuthRetrofit")) {
            parametersOf(get<BaseUrl.PrivacyAndAuth>())
        }
        lantevexPrivacyAndAuthRetrofit.buildCoroutines(LinkAccountsOtpApiInterface::class.java)
    }
    single<SocialAuthenticationApiInterface> {
        val lantevexPrivacyAndAuthRetrofit: CommonRetrofit = get(named("lantevexPrivacyAndAuthRetrofit")) {
            parametersOf(get<BaseUrl.PrivacyAndAuth>())
        }
        lantevexPrivacyAndAuthRetrofit.buildCoroutines(SocialAuthenticationApiInterface::class.java)
    }
    single<AcceptRegistrationConsentsApiInterface> {
        val lantevexPrivacyAndAuthRetrofit: CommonRetrofit = get(named("lantevexPrivacyAndAuthRetrofit")) {
            parametersOf(get<BaseUrl.PrivacyAndAuth>())
        }
        lantevexPrivacyAndAuthRetrofit.buildCoroutines(AcceptRegistrationConsentsApiInterface::class.java)
    }
    // `singleOf` builds the implementation through its constructor with every argument taken from
    // `get()`, and `bind` also registers that same instance under the domain interface, so asking
    // for either type yields one shared object.
    singleOf(::LinkAccountsOtpRepositoryImpl) { bind<LinkAccountsOtpRepository>() }
    singleOf(::SocialAuthenticationRepositoryImpl) { bind<SocialAuthenticationRepository>() }
    singleOf(::CredentialManagerRepositoryImpl) { bind<CredentialManagerRepository>() }
    singleOf(::LinkAccountsOtpApiClient)
    singleOf(::SocialAuthenticationApiClient)
    singleOf(::AcceptRegistrationConsentsApiClient)
    singleOf(::SendOtpDtoDomainMapper)
    // The expression has no constructor call, so the container hands out
    // `LoginDtoUserLoggedMapper` exactly as that name evaluates.
    single { LoginDtoUserLoggedMapper }
    // As a single, the cache is one instance shared by `GoogleOneTapShownRepositoryImpl` and any
    // other consumer, so their reads and writes see the same state.
    singleOf(::GoogleOneTapShownCache)
    singleOf(::GoogleOneTapShownRepositoryImpl) {
        bind<GoogleOneTapShownRepository>()
    }
    singleOf(::AcceptRegistrationConsentsRepositoryImpl) {
        bind<AcceptRegistrationConsentsRepository>()
    }
    singleOf(::AccountRepositoryImpl){
        bind<AccountRepository>()
    }
    // Unlike the singles above, `factory` reruns this block on each `get`, building a new
    // interface from the authenticated Retrofit and a new client each time; whether that Retrofit
    // itself is reused depends on its own definition.
    factory {
        val paaai = get<CommonRetrofit>(named("authenticatedPrivacyAndAuthRetrofit")) {
            parametersOf(get<BaseUrl.PrivacyAndAuth>())
        }.buildCoroutines(PrivacyAndAuthApiInterface::class.java)
        PrivacyAndAuthApiClient(paaai)
    }
    // Registered via an explicit no-argument constructor call, which has the same single-instance
    // effect as `singleOf` here.
    single { ResetPasswordRequestModelMapper() }
    // These mappers get their constructor arguments resolved from the container, the same way the
    // repositories above do.
    singleOf(::ChangePasswordRequestModelMapper)
    singleOf(::SendMagicLinkEmailRequestDtoMapper)
    singleOf(::ExtendedUserProfileDtoDomainMapper)
}
