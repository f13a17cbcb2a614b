package com.fenlelia.lantevex.favorite.icon.presentation.infrastructure.di

import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconSelectedPresentationArgumentsMapper
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconSelectedPresentationAssignationArgumentsMapper
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteUiButtonToPresentationMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * What the favourite icon shows and tracks, shared by the installed and the instant app; each of
 * them adds its own view model and navigator.
 */
val favoriteIconPresentationModule = module {
    factoryOf(::FavoriteIconEventTrackingMapper)
    factoryOf(::FavoriteIconSelectedPresentationArgumentsMapper)
    factoryOf(::FavoriteIconSelectedPresentationAssignationArgumentsMapper)
    factoryOf(::FavoriteUiButtonToPresentationMapper)
}
