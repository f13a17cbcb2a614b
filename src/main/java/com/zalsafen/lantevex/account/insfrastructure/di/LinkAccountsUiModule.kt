/*
 * Declares Koin factories for the link-accounts screen: a view model that combines OTP sending,
 * account linking, session application and language lookup, and the tracker it reports through.
 */
package com.zalsafen.lantevex.account.insfrastructure.di

import com.fenlelia.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.fenlelia.lantevex.account.domain.usecase.LinkAccountsOtpUseCase
import com.fenlelia.lantevex.account.domain.usecase.SendOtpCodeUseCase
import com.fenlelia.lantevex.account.presentation.tracker.AccountTracker
import com.fenlelia.lantevex.account.presentation.tracker.LinkAccountsTracker
import com.fenlelia.lantevex.account.presentation.viewmodel.LinkAccountsViewModel
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.dsl.module

val linkAccountsUiModule = module {

    // Factory scope gives each get a new view model, so no state carries over between requests
    // unless the caller keeps the instance.
    factory {
        LinkAccountsViewModel(
            get<LinkAccountsTracker>(),
            get<SendOtpCodeUseCase>(),
            get<GetLanguageUseCase>(),
            get<LinkAccountsOtpUseCase>(),
            get<AccountTracker>(),
            get<ApplyUserSessionUseCase>(),
            get<LogMessageTracker>()
        )
    }

    // The view model's get<LinkAccountsTracker>() resolves here, and Koin resolves at get time, so
    // declaring this after its consumer is fine.
    factory {
        LinkAccountsTracker(
            get<TaggingPlanTracker>(),
            get<AttributeTracker>()
        )
    }
}
