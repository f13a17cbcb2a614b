/*
 * Groups the inbox feature's presentation, domain and data Koin modules into a single list for
 * loading together.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.inbox.data.infrastructure.di.inboxDataModule
import com.fenlelia.lantevex.inbox.domain.infrastructure.di.inboxDomainModule
import com.fenlelia.lantevex.inbox.infrastructure.di.inboxPresentationModule
import org.koin.core.module.Module

val inboxModules: List<Module> = listOf(
    inboxPresentationModule,
    inboxDomainModule,
    inboxDataModule
)
