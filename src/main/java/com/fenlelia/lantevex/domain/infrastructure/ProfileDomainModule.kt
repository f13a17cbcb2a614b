/*
 * Registers the profile settings use cases with Koin: the consent and takeout use cases as shared
 * singletons, and account deletion as a new instance per injection.
 */
package com.fenlelia.lantevex.domain.infrastructure

import com.fenlelia.lantevex.domain.usecases.ChangeConsentUseCase
import com.fenlelia.lantevex.domain.usecases.CreateTakeoutUseCase
import com.fenlelia.lantevex.domain.usecases.DeleteAccountUseCase
import com.fenlelia.lantevex.domain.usecases.GetConsentsUseCase
import com.fenlelia.lantevex.domain.usecases.GetTakeoutFileUrlUseCase
import com.fenlelia.lantevex.domain.usecases.GetTakeoutUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val profileSettingsDomainModule: Module = module {
    // Constructor parameters are resolved from Koin, so each dependency must be declared in a
    // loaded module.
    singleOf(::GetConsentsUseCase)
    singleOf(::ChangeConsentUseCase)
    singleOf(::CreateTakeoutUseCase)
    singleOf(::GetTakeoutUseCase)
    singleOf(::GetTakeoutFileUrlUseCase)
    factoryOf(::DeleteAccountUseCase)
}
