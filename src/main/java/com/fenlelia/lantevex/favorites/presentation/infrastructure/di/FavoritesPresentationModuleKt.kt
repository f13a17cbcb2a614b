/*
 * Registers ten favorites presentation mappers as singletons in a Koin module. Each is built from
 * its constructor reference, so Koin supplies the constructor arguments from its graph. The module
 * must be loaded next to modules that provide those arguments, and no mapper is created until
 * something first requests it.
 */
package com.fenlelia.lantevex.favorites.presentation.infrastructure.di

import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoriteIconCollaborationDomainUiMapper
import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoritePropertyCollaborativeItemDomainUiMapper
import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoritePropertyEntryDomainPresentationMapper
import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoritePropertyItemDomainUiMapper
import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoritesEditCollaborativeListDomainPresentationMapper
import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoritesEditListDomainUiMapper
import com.fenlelia.lantevex.favorites.presentation.model.mapper.MatchCollaborationBubblesDomainPresentationMapper
import com.fenlelia.lantevex.favorites.presentation.model.mapper.MatchCollaborationDomainUiMapper
import com.fenlelia.lantevex.favorites.presentation.model.mapper.MatchCollaborationLabelDomainPresentationMapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The order of definitions in this block does not matter, because Koin resolves dependencies when
 * an instance is requested, not when it is declared.
 */
val favoritesPresentationModule: Module = module {
    // singleOf keeps one shared instance per container, so these mappers must not hold per-screen
    // state. A constructor parameter missing from the graph fails at first resolution, not at
    // module load.
    singleOf(::FavoritePropertyItemDomainUiMapper)
    singleOf(::FavoritePropertyEntryDomainPresentationMapper)
    singleOf(::FavoritePropertyCollaborativeItemDomainUiMapper)
    singleOf(::FavoritesEditCollaborativeListDomainPresentationMapper)
    singleOf(::FavoritesEditListDomainUiMapper)
    singleOf(::MatchCollaborationBubblesDomainPresentationMapper)
    singleOf(::FavoriteIconCollaborationDomainUiMapper)
    singleOf(::MatchCollaborationLabelDomainPresentationMapper)
    singleOf(::MatchCollaborationDomainUiMapper)
    singleOf(::FavoriteIconEventTrackingMapper)

}
