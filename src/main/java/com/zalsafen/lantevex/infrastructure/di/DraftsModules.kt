/*
 * Wraps the drafts data Koin module in a list for loading.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.drafts.data.infrastructure.draftsDataModule
import org.koin.core.module.Module

val draftsModules: List<Module> = listOf(
    draftsDataModule
)
