/*
 * Registers the publish-an-ad domain objects with Koin: one shared AdIdProvider and a factory for
 * each use case, which Koin builds from its constructor's dependencies.
 */
package com.fenlelia.realestate.pta.domain.infrastructure

import com.fenlelia.realestate.pta.domain.AdIdProvider
import com.fenlelia.realestate.pta.domain.usecases.GetMissingFeaturesMessageUseCase
import com.fenlelia.realestate.pta.domain.usecases.GetUserAllowedToPublishUseCase
import com.fenlelia.realestate.pta.domain.usecases.RemoveDraftUseCase
import com.fenlelia.realestate.pta.domain.usecases.SaveDraftUseCase
import com.fenlelia.realestate.pta.domain.usecases.SubmitEditFormUseCase
import com.fenlelia.realestate.pta.domain.usecases.SubmitFormUseCase
import com.fenlelia.realestate.pta.domain.usecases.UploadImageUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val ptaDomainModule: Module = module {
    // One holder: the edition screen sets the ad's id and the repositories read it.
    singleOf(::AdIdProvider)

    // factoryOf gives a new use case on each injection, so instances share nothing between
    // injections; any shared value goes through the single above.
    factoryOf(::GetMissingFeaturesMessageUseCase)
    factoryOf(::GetUserAllowedToPublishUseCase)
    factoryOf(::RemoveDraftUseCase)
    factoryOf(::SaveDraftUseCase)
    factoryOf(::SubmitEditFormUseCase)
    factoryOf(::SubmitFormUseCase)
    factoryOf(::UploadImageUseCase)
}
