/*
 * Collects the news feed feature's presentation, domain, data and navigation Koin modules into one
 * list for loading at startup.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.newsfeed.data.infraestructure.di.newsFeedDataModule
import com.fenlelia.lantevex.newsfeed.domain.infraestructure.di.newsFeedDomainModule
import com.fenlelia.lantevex.newsfeed.presentation.infraestructure.di.newsFeedPresentationModule
import com.fenlelia.lantevex.newsfeed.router.infraestructure.di.newsFeedNavigationModule
import org.koin.core.module.Module

/**
 * The first plus joins two modules into a List<Module>, and each later plus appends one module.
 */
val newsFeedModules: List<Module> = newsFeedPresentationModule +
    newsFeedDomainModule +
    newsFeedDataModule +
    newsFeedNavigationModule
