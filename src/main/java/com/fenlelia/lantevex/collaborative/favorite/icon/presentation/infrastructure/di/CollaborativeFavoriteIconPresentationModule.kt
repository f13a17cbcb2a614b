/*
 * Registers the view model with Koin's viewModelOf and the tracker as one shared singleton, with
 * constructor arguments resolved from the Koin graph.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.presentation.infrastructure.di

import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.tracker.CollaborativeFavoriteIconTracker
import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.viewmodel.CollaborativeFavoriteIconViewModel

import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val collaborativeFavoriteIconPresentationModule =
    module {
        viewModelOf(::CollaborativeFavoriteIconViewModel)
        singleOf(::CollaborativeFavoriteIconTracker)
    }
