/*
 * Declares a Koin module that builds the contact and one-click-lead use cases, each through a
 * factory so every request gets a new instance. Several take only the contact repository, while
 * the composite ones receive other use cases. Resolving OneClickLeadUseCase, for example, first
 * builds SendOneClickLeadUseCase, which in turn needs the favorite, duplicate-ad, property-detail
 * and date helpers. Koin resolves each get() only when an instance is requested, so the order of
 * declarations inside the block does not matter.
 */
package com.fenlelia.lantevex.domain.infrastructure.di

import com.fenlelia.lantevex.domain.usecase.GetDuplicateAdsUseCase
import com.fenlelia.lantevex.domain.usecase.IsOneClickLeadCallLegalComplianceAcceptedUseCase
import com.fenlelia.lantevex.domain.usecase.OneClickLeadAfterLegalComplianceUseCase
import com.fenlelia.lantevex.domain.usecase.OneClickLeadUseCase
import com.fenlelia.lantevex.domain.usecase.SaveOneClickLeadCallLegalCompliancePreferenceUseCase
import com.fenlelia.lantevex.domain.usecase.SaveOneClickLeadMessageLegalCompliancePreferenceUseCase
import com.fenlelia.lantevex.domain.usecase.SaveOneClickLeadMessagePreferenceUseCase
import com.fenlelia.lantevex.domain.usecase.SendOneClickLeadInCallUseCase
import com.fenlelia.lantevex.domain.usecase.SendOneClickLeadUseCase
import com.fenlelia.lantevex.domain.usecase.UpdatePasswordAfterContactUseCase
import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteUseCase
import com.fenlelia.realestate.core.utils.REDateUtils
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageWithLoginUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase
import org.koin.dsl.module

val contactDomainModule = module {

    factory {
        GetDuplicateAdsUseCase(
            contactRepository = get()
        )
    }

    factory {
        UpdatePasswordAfterContactUseCase(
            loginAfterContactRepository = get()
        )
    }

    factory {
        // The bare get() takes its type from the constructor's first parameter, while the explicit
        // type arguments fix which definition Koin looks up for the other arguments.
        OneClickLeadUseCase(
            get(),
            get<SendOneClickLeadUseCase>()
        )
    }

    factory {
        SaveOneClickLeadMessagePreferenceUseCase(
            contactRepository = get()
        )
    }

    factory {
        SaveOneClickLeadCallLegalCompliancePreferenceUseCase(
            contactRepository = get()
        )
    }

    factory {
        IsOneClickLeadCallLegalComplianceAcceptedUseCase(
            contactRepository = get()
        )
    }

    factory {
        // Koin resolves each typed get() when this factory runs and throws if no definition for
        // that type is registered in the running graph.
        SendOneClickLeadInCallUseCase(
            get<IsOneClickLeadCallLegalComplianceAcceptedUseCase>(),
            get<SendContactMessageWithLoginUseCase>(),
            get<SendContactPhoneCallUseCase>()
        )
    }

    factory {
        SaveOneClickLeadMessageLegalCompliancePreferenceUseCase(
            contactRepository = get()
        )
    }

    factory {
        SendOneClickLeadUseCase(
            get(),
            get<AddFavoriteUseCase>(),
            get<GetDuplicateAdsUseCase>(),
            get<GetSinglePropertyDetailUseCase>(),
            get<REDateUtils>()
        )
    }

    factory {
        // This uses the same SendOneClickLeadUseCase definition as OneClickLeadUseCase, but
        // because that definition is a factory, each consumer receives its own separate instance.
        OneClickLeadAfterLegalComplianceUseCase(
            get<SendOneClickLeadUseCase>()
        )
    }

}
