/*
 * View contract that a presenter drives to show fast search and stop location lookup.
 */
package com.zalsafen.lantevex.home.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.view.NavigationAwareView

interface FastSearchView : BasePresenter.View, NavigationAwareView {
    fun showSearch()
    fun stopSearchLocation()
}
