/*
 * Joins the suggest data and domain Koin modules into one list with plus, with data first.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.suggest.data.infrastructure.di.suggestDataModule
import com.fenlelia.lantevex.suggest.domain.suggestDomainModule
import org.koin.core.module.Module

val suggestModules: List<Module> = suggestDataModule
    .plus(suggestDomainModule)
