/*
 * Joins the search AI data, domain, presentation and navigation Koin modules with Koin's plus
 * operator into one list, so callers can load all four together.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.search.ai.data.infraestructure.di.searchAiDataModule
import com.fenlelia.lantevex.search.ai.domain.infraestructure.di.searchAiDomainModule
import com.fenlelia.lantevex.search.ai.presentation.infraestructure.di.searchAiNavigationModule
import com.fenlelia.lantevex.search.ai.presentation.infraestructure.di.searchAiPresentationModule

val searchAiModules =
    searchAiDataModule +
            searchAiDomainModule +
            searchAiPresentationModule +
            searchAiNavigationModule
