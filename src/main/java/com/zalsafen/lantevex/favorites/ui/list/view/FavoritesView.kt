/*
 * Declares the screen contract that the favorites list presenter drives: login error, first and
 * later pages of property cards, empty state, loading, header count, sorting controls, the
 * secondary bar and removal of one item.
 */
package com.zalsafen.lantevex.favorites.ui.list.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoriteHeaderViewModel
import com.zalsafen.lantevex.properties.view.adapter.SortByPropertiesAdapter
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

interface FavoritesView : BasePresenter.View {
    fun showUserNotLoggedError()
    /**
     * Renders the first page together with the index that should be selected.
     */
    fun renderFavoritesFirstPage(favorites: List<ItemPresentationModel.Property>, indexSelected: Index)
    /**
     * Renders a further page of favorites.
     */
    fun renderFavoritesPaginated(favorites: List<ItemPresentationModel.Property>)
    fun renderEmptyData()
    fun showLoading()
    fun hideLoading()
    /**
     * Signals that no further page is shown after the current one.
     */
    fun lastPageIsShown()
    fun showFavoriteSecondaryBar()
    fun hideFavoriteSecondaryBar()
    fun showSortFavoritesButton()
    fun renderHeader(header: FavoriteHeaderViewModel)
    fun initSortListView(items: List<SortByPropertiesAdapter.SortByItem>)
    fun hideSortDialog()
    fun initFavoriteSecondaryBar(sortItems: List<SortByPropertiesAdapter.SortByItem>)
    /**
     * Removes the card at the given index.
     */
    fun removeFavoriteItem(index: Index)
}
