/*
 * Declares the screen contract a favorites presenter drives: the header, a first page of items
 * with its selected Index, later pages appended without an index, and the empty, not-logged-in and
 * loading states.
 */
package com.zalsafen.lantevex.favorites.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.favorites.view.model.FavoriteHeaderViewModel
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel

interface FavoritesView : BasePresenter.View, NavigationAwareView {
    fun goToPropertyDetail()
    fun renderHeader(header: FavoriteHeaderViewModel)
    fun renderEmptyData()
    fun renderFavoritesFirstPage(items: List<ItemViewModel.Property>, index: Index)
    fun renderFavoritesPaginated(items: List<ItemViewModel.Property>)
    fun lastPageIsShown()
    fun removeFavoriteItem(index: Index)

    fun showUserNotLoggedError()
    fun showLoading()
    fun hideLoading()
}
