/*
 * Registers the account domain's use cases and the login mapper with Koin so that each can be
 * injected wherever the account feature asks for it. Every entry is a factory, so each request
 * builds a fresh instance and callers share no state through this module. Constructor arguments
 * come from get(), which resolves each one by the type the constructor expects, from whichever
 * Koin modules are loaded together with this one.
 */
package com.fenlelia.lantevex.account.domain.infrastructure.di

import com.fenlelia.lantevex.account.domain.model.mapper.LoginDomainMapper
import com.fenlelia.lantevex.account.domain.usecase.AcceptRegistrationConsentsUseCase
import com.fenlelia.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.fenlelia.lantevex.account.domain.usecase.ChangePasswordUseCase
import com.fenlelia.lantevex.account.domain.usecase.GetExtendedUserProfileUseCase
import com.fenlelia.lantevex.account.domain.usecase.GetGoogleOneTapShownUseCase
import com.fenlelia.lantevex.account.domain.usecase.IsOtpEnabledUseCase
import com.fenlelia.lantevex.account.domain.usecase.LinkAccountsOtpUseCase
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.account.domain.usecase.LoginUseCase
import com.fenlelia.lantevex.account.domain.usecase.RegisterUserUseCase
import com.fenlelia.lantevex.account.domain.usecase.RememberPasswordUseCase
import com.fenlelia.lantevex.account.domain.usecase.RetrieveAutoLoginAccountUseCase
import com.fenlelia.lantevex.account.domain.usecase.SaveAutoLoginCredentialsUseCase
import com.fenlelia.lantevex.account.domain.usecase.SendOtpCodeUseCase
import com.fenlelia.lantevex.account.domain.usecase.SendValidationEmailUseCase
import com.fenlelia.lantevex.account.domain.usecase.SetGoogleOneTapShownUseCase
import com.fenlelia.lantevex.account.domain.usecase.SocialAuthenticationUseCase
import com.fenlelia.lantevex.account.domain.usecase.UpdatePasswordUseCase
import com.fenlelia.lantevex.account.domain.usecase.UpdateUserProfileUseCase
import com.fenlelia.lantevex.account.domain.usecase.UserEmailExistsUseCase
import com.fenlelia.lantevex.account.domain.usecase.ValidateEmailUseCase
import org.koin.dsl.module

val lantevexAccountDomainModule =
    module {
        // Each get() infers its type from the matching constructor parameter, so the number of
        // get() calls must equal the constructor's parameter count.
        factory { LinkAccountsOtpUseCase(get()) }
        factory { SendOtpCodeUseCase(get()) }
        factory { SocialAuthenticationUseCase(get(), get()) }
        factory { GetGoogleOneTapShownUseCase(get()) }
        factory { SetGoogleOneTapShownUseCase(get()) }
        factory { AcceptRegistrationConsentsUseCase(get(), get()) }
        factory { IsOtpEnabledUseCase(get()) }
        factory { ChangePasswordUseCase(get(), get()) }
        factory { UpdatePasswordUseCase(get(), get()) }
        factory { UpdateUserProfileUseCase(get(), get()) }
        factory { SendValidationEmailUseCase(get(), get(), get()) }
        factory { ValidateEmailUseCase(get()) }
        factory { GetExtendedUserProfileUseCase(get(), get(), get()) }
        // All eight arguments are resolved separately, so a constructor change here needs a
        // matching get() added or removed. A type with no binding in the loaded modules throws
        // when this factory is first requested.
        factory { ApplyUserSessionUseCase(get(), get(), get(), get(), get(), get(), get(), get()) }
        factory { RetrieveAutoLoginAccountUseCase(get()) }
        factory { SaveAutoLoginCredentialsUseCase(get()) }
        factory { LoginUseCase(get(), get(), get(), get(), get(), get()) }
        factory { RememberPasswordUseCase(get(), get()) }
        factory { RegisterUserUseCase(get(), get(), get()) }
        factory { UserEmailExistsUseCase(get()) }

        // The mapper takes no arguments and, being a factory, is rebuilt on every request.
        factory { LoginDomainMapper() }
        // Koin resolves definitions by type and not by position in the module, so this entry may
        // depend on definitions declared above or below it.
        factory { LoginServiceApplication(get(), get(), get(), get(), get()) }
    }
