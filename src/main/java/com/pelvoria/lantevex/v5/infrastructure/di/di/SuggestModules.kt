/*
 * Joins the suggest data and domain Koin modules into one list, so they can be loaded together.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.suggest.data.infrastructure.di.suggestDataModule
import com.fenlelia.lantevex.suggest.domain.suggestDomainModule

val suggestModules =
    suggestDataModule +
        suggestDomainModule
