/*
 * Registers the contact feature's use cases with Koin so other code can inject them by type. The
 * module must be loaded into a Koin application before any of these use cases is requested. Each
 * constructor reference lets Koin build its class by resolving every constructor parameter from
 * the same container.
 */
package com.fenlelia.lantevex.contact.domain.infrastructure.di

import com.fenlelia.lantevex.contact.domain.usecase.AddFavoriteAfterContactUseCase
import com.fenlelia.lantevex.contact.domain.usecase.GetContactCallTrackingPhoneUseCase
import com.fenlelia.lantevex.contact.domain.usecase.GetDuplicateAdsUseCase
import com.fenlelia.lantevex.contact.domain.usecase.GetOneClickLeadUseCase
import com.fenlelia.lantevex.contact.domain.usecase.HasContactedPropertyUseCase
import com.fenlelia.lantevex.contact.domain.usecase.OneClickLeadAfterLegalComplianceUseCase
import com.fenlelia.lantevex.contact.domain.usecase.OneClickLeadUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SaveOneClickLeadMessageLegalCompliancePreferenceUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SaveOneClickLeadMessagePreferenceUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactAskForAddressUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactExternalUrlUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactMessageUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactMessageWithLoginUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactToDuplicateAdsUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendOneClickLeadMessageUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendOneClickLeadUseCase
import com.fenlelia.lantevex.contact.domain.usecase.UpdatePasswordAfterContactUseCase
import com.fenlelia.lantevex.contact.domain.usecase.ValidateContactFormUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Every constructor parameter type of these use cases must be provided by some loaded module. If
 * one is missing, resolution throws when that use case is first requested, not when this module is
 * declared.
 */
val contactDomainModule = module {
    // singleOf keeps one instance per Koin container, built on first request and then shared by
    // every caller, so any state these classes hold is shared too.
    singleOf(::AddFavoriteAfterContactUseCase)
    singleOf(::SendContactMessageWithLoginUseCase)
    singleOf(::SendContactPhoneCallUseCase)
    singleOf(::SendContactToDuplicateAdsUseCase)
    singleOf(::GetContactCallTrackingPhoneUseCase)
    singleOf(::ValidateContactFormUseCase)
    singleOf(::SendContactMessageUseCase)
    singleOf(::SendContactExternalUrlUseCase)
    singleOf(::SendContactAskForAddressUseCase)

    // factoryOf builds a fresh instance on each injection, so nothing held inside these use cases
    // carries over between callers.
    factoryOf(::GetDuplicateAdsUseCase)
    factoryOf(::UpdatePasswordAfterContactUseCase)
    factoryOf(::OneClickLeadUseCase)
    factoryOf(::GetOneClickLeadUseCase)
    factoryOf(::SaveOneClickLeadMessagePreferenceUseCase)
    factoryOf(::SaveOneClickLeadMessageLegalCompliancePreferenceUseCase)
    factoryOf(::SendOneClickLeadUseCase)
    factoryOf(::SendOneClickLeadMessageUseCase)
    factoryOf(::OneClickLeadAfterLegalComplianceUseCase)
    factoryOf(::HasContactedPropertyUseCase)
}
