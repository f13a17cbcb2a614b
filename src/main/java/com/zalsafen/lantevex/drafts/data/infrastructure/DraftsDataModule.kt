/*
 * Registers the drafts data layer with Koin. Every binding is a factory, so each injection builds
 * a new object; the draft and its badge flags survive between objects because they are kept in
 * device storage, not in these instances.
 */
package com.zalsafen.lantevex.drafts.data.infrastructure

import android.content.Context
import com.zalsafen.lantevex.drafts.data.datasource.PtaDraftDataSource
import com.zalsafen.lantevex.drafts.data.datasource.cache.DraftBadgesCache
import com.zalsafen.lantevex.drafts.data.datasource.cache.DraftBadgesSharedPreferencesCache
import com.zalsafen.lantevex.drafts.data.datasource.local.PtaDraftLocalDataSource
import com.zalsafen.lantevex.drafts.data.datasource.mappers.FormDraftDomainDtoModel
import com.zalsafen.lantevex.drafts.data.datasource.mappers.FormDraftDtoDomainModel
import com.zalsafen.lantevex.drafts.data.mappers.DraftImagesMapper
import com.zalsafen.lantevex.drafts.data.repository.DraftBadgesRepositoryImpl
import com.zalsafen.lantevex.drafts.data.repository.DraftRepositoryImpl
import com.zalsafen.lantevex.drafts.domain.DraftBadgesRepository
import com.zalsafen.lantevex.drafts.domain.DraftRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The draft of the ad being published, kept on the device, and whether its badges were shown.
 */
val draftsDataModule = module {
    factoryOf(::PtaDraftLocalDataSource) { bind<PtaDraftDataSource>() }
    // Each new cache opens the same private "draft_badges" preferences file from the application
    // context, so the flags persist across instances and app launches; androidContext() works only
    // when Koin was started with an Android context.
    factory<DraftBadgesCache> {
        DraftBadgesSharedPreferencesCache(
            androidContext().getSharedPreferences("draft_badges", Context.MODE_PRIVATE)
        )
    }
    // The two draft mappers and the images mapper are resolved by their own class, since they have
    // no interface binding.
    factoryOf(::FormDraftDomainDtoModel)
    factoryOf(::FormDraftDtoDomainModel)
    factoryOf(::DraftImagesMapper)
    // bind makes each repository resolvable by its domain interface as well as by its class.
    factoryOf(::DraftRepositoryImpl) { bind<DraftRepository>() }
    factoryOf(::DraftBadgesRepositoryImpl) { bind<DraftBadgesRepository>() }
}
