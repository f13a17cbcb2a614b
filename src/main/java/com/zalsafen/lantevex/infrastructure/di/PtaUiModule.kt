/*
 * Registers one shared GenerateFiltersFromImagesUseCase, whose AutofillRepository is resolved from
 * the Koin graph.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.autofill.domain.repository.AutofillRepository
import com.fenlelia.lantevex.autofill.domain.usecase.GenerateFiltersFromImagesUseCase
import org.koin.dsl.module

val ptaUiModule = module {

    single {
        GenerateFiltersFromImagesUseCase(get<AutofillRepository>())
    }

}
