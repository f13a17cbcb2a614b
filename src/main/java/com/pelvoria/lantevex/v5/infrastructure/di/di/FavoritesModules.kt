package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.collaborative.favorite.icon.data.infrastructure.di.collaborativeFavoriteIconDataModule
import com.fenlelia.lantevex.collaborative.favorite.icon.domain.infrastructure.di.collaborativeFavoriteIconDomainModule
import com.fenlelia.lantevex.favorite.icon.data.infrastructure.di.favoriteIconDataModule
import com.fenlelia.lantevex.favorite.icon.domain.infrastructure.di.favoriteIconDomainModule
import com.fenlelia.lantevex.favorite.icon.presentation.installed.infrastructure.di.favoriteIconInstalledPresentationModule
import com.fenlelia.lantevex.favorites.data.infrastructure.di.favoritesCollaborativeDataModule
import com.fenlelia.lantevex.favorites.domain.infrastructure.di.favoritesCollaborativeDomainModule
import com.fenlelia.lantevex.favorites.favorite.icon.data.infrastructure.di.favoritesFavoriteIconDataModule
import com.fenlelia.lantevex.favorites.favorite.icon.domain.infrastructure.di.favoritesFavoriteIconDomainModule
import com.fenlelia.lantevex.favorites.favorite.icon.presentation.infrastructure.di.favoritesFavoriteIconPresentationModule
import com.fenlelia.lantevex.favorites.presentation.infrastructure.di.favoritesPresentationModule
import com.fenlelia.lantevex.lists.collaborative.data.infrastructure.di.collaborativeDataModule
import com.fenlelia.lantevex.lists.collaborative.domain.infrastructure.di.collaborativeDomainModule
import com.zalsafen.lantevex.favorite.infrastructure.di.favoriteBaseModule
import com.zalsafen.lantevex.infrastructure.di.favoritesMapperModule
import org.koin.core.module.Module

/**
 * The favourites feature of the installed app: lists, the favourite icon and collaborative lists,
 * each with its data, domain and presentation modules.
 */
val favoritesModules: List<Module> = listOf(
    favoritesInstalledModule,
    favoriteBaseModule,
    favoritesMapperModule,
    favoritesPresentationModule,
    favoritesCollaborativeDataModule,
    favoritesCollaborativeDomainModule,
    favoritesFavoriteIconDataModule,
    favoritesFavoriteIconDomainModule,
    favoritesFavoriteIconPresentationModule,
    favoriteIconDataModule,
    favoriteIconDomainModule,
    favoriteIconInstalledPresentationModule,
    collaborativeFavoriteIconDataModule,
    collaborativeFavoriteIconDomainModule,
    collaborativeDataModule,
    collaborativeDomainModule,
)
