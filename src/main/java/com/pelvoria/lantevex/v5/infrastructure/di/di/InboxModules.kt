/*
 * Bundles the inbox feature's presentation, domain and data Koin modules into one list so they can
 * be loaded as a unit.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.inbox.data.infrastructure.di.inboxDataModule
import com.fenlelia.lantevex.inbox.domain.infrastructure.di.inboxDomainModule
import com.fenlelia.lantevex.inbox.infrastructure.di.inboxPresentationModule

val inboxModules = listOf(
    inboxPresentationModule,
    inboxDomainModule,
    inboxDataModule
)
