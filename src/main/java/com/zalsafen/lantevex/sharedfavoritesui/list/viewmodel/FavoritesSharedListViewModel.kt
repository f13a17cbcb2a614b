package com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper.FavoritesListSharedUrlMapper
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetFavoritesSharedListUseCase
import com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper.FavoritesSharedListDomainUiMapper
import com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper.FavoritesSharedListUiRequestMapper
import com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper.SharedUrlUiMapper
import com.zalsafen.lantevex.sharedfavoritesui.list.tracker.FavoritesSharedListTracker

/**
 * Loads a shared favorites list through the use case. The mappers and tracker it needs are
 * supplied by the constructor.
 */
class FavoritesSharedListViewModel(
    private val tracker: FavoritesSharedListTracker,
    private val favoritesSharedListDomainUiMapper: FavoritesSharedListDomainUiMapper,
    private val getFavoritesSharedListUseCase: GetFavoritesSharedListUseCase,
    private val favoritesListSharedUrlMapper: FavoritesListSharedUrlMapper,
    private val favoritesSharedListUiRequestMapper: FavoritesSharedListUiRequestMapper,
    private val sharedUrlUiMapper: SharedUrlUiMapper
) : BaseViewModel<Any, Any, Any>() {

    /**
     * The current sort order starts at the favorites default rather than the general one. It is a
     * var, so it can change while the view model lives.
     */
    private var sortBy = FilterSortBy.defaultFavorites
}
