/*
 * Forwards a QueryType to presenter.onSearchPressed. It has the same signature as
 * SearchBoxHandler, so only the presenter method it calls sets the two apart.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.presenter.NewHomePresenter
import com.zalsafen.lantevex.home.view.ui.components.NewHomeSearchViewComponent

internal class SearchHandler(
    private val presenter: NewHomePresenter
) : (NewHomeSearchViewComponent.QueryType) -> Unit {
    override fun invoke(queryType: NewHomeSearchViewComponent.QueryType) {
        presenter.onSearchPressed(queryType)
    }
}
