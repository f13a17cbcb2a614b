/*
 * Forwards the QueryType of a search-box tap to presenter.onSearchBoxPressed. SearchHandler has
 * the same shape but calls onSearchPressed.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.presenter.NewHomePresenter
import com.zalsafen.lantevex.home.view.ui.components.NewHomeSearchViewComponent

internal class SearchBoxHandler(
    private val presenter: NewHomePresenter
) : (NewHomeSearchViewComponent.QueryType) -> Unit {

    override fun invoke(queryType: NewHomeSearchViewComponent.QueryType) {
        presenter.onSearchBoxPressed(queryType)
    }
}
