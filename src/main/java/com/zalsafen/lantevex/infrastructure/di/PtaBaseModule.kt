/*
 * Registers the ad-insertion dependencies with Koin: an image resizer, API credentials,
 * preference-backed caches, a disk form repository, field-data repositories and the draft use
 * cases. A field value set through DoSetFieldValue goes to FieldDataHandlerRepository, which pairs
 * the shared in-memory store with the API client built on the form-builder Retrofit service.
 * Declarations with `single` are created once and shared, while `factory` ones are rebuilt on
 * every resolution.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formrepository.fielddata.FieldDataHandlerRepository
import com.oblera.formrepository.fielddata.FieldDataMemoryRepository
import com.oblera.formrepository.form.FormDiskRepository
import com.oblera.formrepository.images.GlideImageResizer
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.credentials.FormBuilderApiCredentials
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.PtaFieldDataApiClient
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.PtaFieldDataInterface
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetDraftBadgesShownUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetDraftUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetUserAllowedToPublishUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.RemoveDraftUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.SaveDraftUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.SetDraftBadgesShownUseCase
import com.zalsafen.lantevex.pta.insert.formbuilder.data.repository.AdInsertionCacheRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ptaBaseModule = module {
    single { GlideImageResizer(androidContext()) }

    single { FormBuilderApiCredentials(androidContext(), get()) }
    // Uses the same private preferences file name, "lantevex-insert", that FormDiskRepository
    // receives below.
    single {
        androidContext().getSharedPreferences("lantevex-insert", Context.MODE_PRIVATE)
            .let { AdInsertionCacheRepository(it) }
    }

    // As a single, this one memory store is shared by every FieldDataHandlerRepository that the
    // factory below creates.
    single { FieldDataMemoryRepository(300000) }
    // Because this is a factory, each resolution builds a new repository and blocks the calling
    // thread in runBlocking until the language loads. The language code is therefore read fresh
    // each time rather than fixed at startup. The expiry argument is one day, which is 86,400,000
    // ms.
    factory {
        FormDiskRepository(
            androidContext(),
            "lantevex-insert",
            "ad_insertion_form",
            TimeUnit.DAYS.toMillis(1),
            "1",
            runBlocking { get<GetLanguageUseCase>().load().languageCode }
        )
    }

    // Field rules come from the form builder host (FieldData and Form share it).
    single<PtaFieldDataInterface> {
        // Koin throws at resolution time unless a CommonRetrofit is registered under this exact
        // qualifier.
        get<CommonRetrofit>(named("lantevexFormBuilderRetrofit")).buildCoroutines(PtaFieldDataInterface::class.java)
    }
    factory { PtaFieldDataApiClient(get()) }
    // The in-memory field data first, then the form builder's field rules.
    factory { FieldDataHandlerRepository(get<FieldDataMemoryRepository>(), get<PtaFieldDataApiClient>()) }

    factory<DoSetFieldValue> { DoSetFieldValue(get<FieldDataHandlerRepository>()) }

    factory {
        GetUserAllowedToPublishUseCase(
            isUserLoggedUseCase = get(),
            getUserExtendedUseCase = get()
        )
    }
    single {
        SaveDraftUseCase(
            draftRepository = get(),
            saveUserNotificationCounterUseCase = get(),
            setDraftBadgesShownUseCase = get()
        )
    }

    single { RemoveDraftUseCase(get(), get(), get()) }

    single { GetDraftUseCase(draftRepository = get()) }

    // Only requests that carry the named("draftBadges") qualifier receive this instance;
    // unqualified requests for SharedPreferences do not.
    single(named("draftBadges")) {
        androidContext().getSharedPreferences(
            "draftBadges",
            Context.MODE_PRIVATE
        )
    }

    single {
        GetDraftBadgesShownUseCase(
            draftBadgesRepository = get()
        )
    }

    single {
        SetDraftBadgesShownUseCase(
            draftBadgesRepository = get()
        )
    }
}
